package com.miteno.framework.view;

/**
 * A screen that shows a progress dialog while a request runs.
 */
public interface LoadingView {

    void showLoadingView();

    void hideLoadingView();
}
