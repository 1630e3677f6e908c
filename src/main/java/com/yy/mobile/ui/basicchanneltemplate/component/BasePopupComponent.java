package com.yy.mobile.ui.basicchanneltemplate.component;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;

/**
 * Base of the components that pop up over the live room.
 */
public class BasePopupComponent extends Component<MvpPresenter<MvpView>, MvpView> {
}
