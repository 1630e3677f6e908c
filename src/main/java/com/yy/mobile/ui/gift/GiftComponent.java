package com.yy.mobile.ui.gift;

import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * The gift panel: where it was opened from, and whether the viewer sends flowers automatically as
 * a true-love user.
 */
public class GiftComponent extends Component<MvpPresenter<MvpView>, MvpView> {

    private String mFrom;
    private boolean mTrueLoveUserAutoFlower;

    /**
     * from stays null, and auto flower stays false, until the matching setter is called.
     */
    public void setFrom(String from) {
        mFrom = from;
    }

    public String getFrom() {
        return mFrom;
    }

    /**
     * Only a setter is shown; the flag is kept on this component.
     */
    public void setTrueLoveUserAutoFlower(boolean trueLoveUserAutoFlower) {
        mTrueLoveUserAutoFlower = trueLoveUserAutoFlower;
    }
}
