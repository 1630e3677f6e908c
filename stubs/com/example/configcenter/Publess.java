package com.example.configcenter;

import com.google.gson.Gson;
import com.yy.mobile.util.log.MLog;

/**
 * Stand-in for the config-center library's Publess entry: its shared Gson and its logger, which
 * writes through MLog.
 */
public final class Publess {

    private static final Gson GSON = new Gson();
    private static final Logger LOGGER = t -> MLog.error("Publess", t);

    public static Gson gson() {
        return GSON;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public interface Logger {
        void e(Throwable t);
    }
}
