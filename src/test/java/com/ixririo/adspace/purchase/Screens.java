package com.ixririo.adspace.purchase;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.fragments.PurchaseFragment;
import com.miteno.framework.view.CustomDialog;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Steps shared by the purchase-area tests: the Purchase tab and its list. */
abstract class Screens extends AppTest {

    /** MainActivity with the located city accepted on Home, switched to the Purchase tab. */
    static PurchaseFragment purchaseTab(MainActivity main) throws Exception {
        assertTrue("city offered", waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("当前定位城市为郑州市是否切换？", text(offer, R.id.custom_dialog_message));
        tap(offer.findViewById(R.id.custom_dialog_positive));
        tap(main, R.id.main_purchase);
        return fragment(main, PurchaseFragment.class);
    }

    static ListView list(Fragment tab) {
        return list(tab.getView(), R.id.list);
    }
}
