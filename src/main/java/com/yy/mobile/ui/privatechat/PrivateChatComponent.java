/*
 * A BasePopupComponent subclass that adds no fields or methods.
 */
package com.yy.mobile.ui.privatechat;

import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

public class PrivateChatComponent extends BasePopupComponent {
}
