/*
 * Connects the enterprise step-2 form's views to the fragment. Five document images and two
 * buttons are stored on target, and each gets a debouncing click listener that calls its matching
 * handler. The old-style container is bound as a field only. Every lookup uses findRequiredView,
 * so a missing id fails binding at once. unbind nulls all eight view fields but removes no
 * listeners.
 */
package com.ixririo.adspace.fragments.authorize;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class EnterpriseAuthorizeStep2Fragment$$ViewBinder<T extends EnterpriseAuthorizeStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view serves as both field and click source, so the lookup message names both, while the
    // cast message names only the field.
    view = finder.findRequiredView(source, R.id.enterprise_autorize_step2_proxy, "field 'mProxy' and method 'agentAuthLetter'");
    target.mProxy = finder.castView(view, R.id.enterprise_autorize_step2_proxy, "field 'mProxy'");
    // The four separate-document images each call a handler that records which photo slot was
    // tapped before the picker opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agentAuthLetter();
      }
    });
    view = finder.findRequiredView(source, R.id.enterprise_autorize_step2_business_license, "field 'mBusinessLicense' and method 'businessLicense'");
    target.mBusinessLicense = finder.castView(view, R.id.enterprise_autorize_step2_business_license, "field 'mBusinessLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.businessLicense();
      }
    });
    view = finder.findRequiredView(source, R.id.enterprise_autorize_step2_tax_registration_certificate, "field 'mTaxRegistrationCertificate' and method 'taxRegistrationCertificate'");
    target.mTaxRegistrationCertificate = finder.castView(view, R.id.enterprise_autorize_step2_tax_registration_certificate, "field 'mTaxRegistrationCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taxRegistrationCertificate();
      }
    });
    view = finder.findRequiredView(source, R.id.enterprise_autorize_step2_organization_code_certificate, "field 'mOrganizationCodeCertificate' and method 'organizationCodeCertificate'");
    target.mOrganizationCodeCertificate = finder.castView(view, R.id.enterprise_autorize_step2_organization_code_certificate, "field 'mOrganizationCodeCertificate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.organizationCodeCertificate();
      }
    });
    // The three-in-one image is bound whether or not it ends up visible, because the fragment only
    // switches its visibility and the layout must always contain it.
    view = finder.findRequiredView(source, R.id.enterprise_authorize_step2_three_in_one, "field 'mThreeInOne' and method 'threeInOne'");
    target.mThreeInOne = finder.castView(view, R.id.enterprise_authorize_step2_three_in_one, "field 'mThreeInOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threeInOne();
      }
    });
    // The container gets no listener; the fragment only switches it between visible and gone,
    // opposite to the three-in-one image.
    view = finder.findRequiredView(source, R.id.enterprise_authorize_old_container, "field 'mOldContainer'");
    target.mOldContainer = finder.castView(view, R.id.enterprise_authorize_old_container, "field 'mOldContainer'");
    // The download button stays clickable even when the fragment locks the form, so its listener
    // is always active.
    view = finder.findRequiredView(source, R.id.enterprise_autorize_step2_download, "field 'mDownload' and method 'download'");
    target.mDownload = finder.castView(view, R.id.enterprise_autorize_step2_download, "field 'mDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    // The submit button is only hidden when locked, not unbound, so this listener exists in both
    // states.
    view = finder.findRequiredView(source, R.id.enterprise_autorize_step2_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.enterprise_autorize_step2_submit, "field 'mSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * All eight view references are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mProxy = null;
    target.mBusinessLicense = null;
    target.mTaxRegistrationCertificate = null;
    target.mOrganizationCodeCertificate = null;
    target.mThreeInOne = null;
    target.mOldContainer = null;
    target.mDownload = null;
    target.mSubmit = null;
  }
}
