package com.yy.config;

/**
 * The shareWeChatMiniProgramSwitch value of the config center: the share switch.
 */
public class ShareMiniProgramConfigData {
    /**
     * Stays 0 when the key is absent or fails to parse; the tests rely on that default.
     */
    public int mSwitch;
}
