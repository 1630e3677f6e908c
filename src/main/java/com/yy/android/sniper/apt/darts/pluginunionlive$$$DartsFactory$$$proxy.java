/*
 * Builds a registry that maps service interface classes to Darts entries, each of which gets its
 * implementation from a lazily created holder instance. The constructor fills the map once through
 * init, and getDartsMap then hands that same map to callers, who look up an interface class to
 * reach its entry. Each entry wraps an anonymous Darts.InnerClass whose getImplInstance calls one
 * static getter. That getter reads a static final field of a private nested holder class, so each
 * implementation is built at most once per class loader, on first request. Only the discount entry
 * is asked for its instance during init.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.live.core.LivePluginCoreImpl;
import com.yy.live.module.extend.ExtendLayoutCoreImpl;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.live.module.reactnativeAction.RnFragmentCoreImpl;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.role.RoleModuleCoreImpl;
import com.yy.mobile.ui.discount.DiscountImpl;
import com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl;
import com.yy.mobile.ui.scenepacket.UnionScenePacketCoreImpl;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * auto-generate code
 */
public final class pluginunionlive$$$DartsFactory$$$proxy implements DartsFactory {

    private List<Darts> mDartsList;
    /**
     * Keyed by interface Class object and filled only in init, so it holds eleven entries once
     * construction finishes; HashMap.put would replace an entry if the same key were registered
     * twice.
     */
    private Map<Class, Darts> mDartsMap;

    public pluginunionlive$$$DartsFactory$$$proxy() {
        // init has to run here because getDartsMap has no null check, and before init the map
        // field is null.
        init();
    }

    /**
     * Allocates a fresh map each time, so a second call would drop the entries registered earlier;
     * the constructor is the only caller shown.
     */
    private void init() {
        mDartsMap = new HashMap<Class, Darts>();
        // Both locals are reused for every registration, so darts always holds the entry just
        // built when it is put into the map.
        Darts darts;
        Object object;
        //com.yy.mobile.ui.discount.IDiscountCore-com.yy.mobile.ui.discount.DiscountImpl,isSingleton:false
        darts = new Darts(false, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                // Returns the DiscountImpl held by its holder class, so repeated calls yield the
                // same object even though this entry passes false as its first Darts argument.
                return getDiscountImplInstance();
            }
        });
        // The key is named by its fully qualified class rather than an import; the Class object is
        // the same either way.
        mDartsMap.put(com.yy.mobile.ui.discount.IDiscountCore.class, darts);

        // Only this entry is resolved during init; the other ten entries are not touched here.
        object = darts.getDartsInstance();
        // The null and instanceof checks let implementations that are not DartsTransfer pass
        // through. compareAndSet(false, true) flips state only while it is still false, so
        // onDartsCreated runs once per object, for whichever caller flips it first.
        if (object != null && (object instanceof DartsTransfer) && ((DartsTransfer) object).state.compareAndSet(false, true)) {
            ((DartsTransfer) object).onDartsCreated();
        }
        //com.yy.mobile.ui.chatemotion.ForbidTextCore-com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy.DefaultForbidText,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                // Supplies the nested DefaultForbidText type of
                // ViewingRoomForbidTextBroadcastProxy, registered under ForbidTextCore.
                return getDefaultForbidTextInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.ui.chatemotion.ForbidTextCore.class, darts);
        //com.yy.mobile.ui.scenepacket.IUnionScenePacketCore-com.yy.mobile.ui.scenepacket.UnionScenePacketCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getUnionScenePacketCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.ui.scenepacket.IUnionScenePacketCore.class, darts);
        //com.yymobile.core.role.RoleModuleCore-com.yy.mobile.role.RoleModuleCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRoleModuleCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.role.RoleModuleCore.class, darts);
        //com.yymobile.core.mobilelive.ILivePluginCore-com.yy.live.core.LivePluginCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getLivePluginCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.mobilelive.ILivePluginCore.class, darts);
        //com.yymobile.core.rn.IRnFragmentCore-com.yy.live.module.reactnativeAction.RnFragmentCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRnFragmentCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.rn.IRnFragmentCore.class, darts);
        //com.yy.mobile.liveapi.pk.IPkCore-com.yy.live.module.pk.PkCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getPkCoreImplInstance();
            }
        });
        // This is the only key written through an imported name (IPkCore).
        mDartsMap.put(IPkCore.class, darts);
        //com.yy.live.module.noble.core.INobleCore-com.yy.live.module.noble.core.NobleCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getNobleCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.live.module.noble.core.INobleCore.class, darts);

        //com.yy.live.module.extend.IExtendLayoutCore-com.yy.live.module.extend.ExtendLayoutCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getExtendLayoutCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.live.module.extend.IExtendLayoutCore.class, darts);

        //com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore-com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getMobileLiveReplayDanmuCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore.class, darts);

        //com.yy.mobile.core.INewPkActivitiesCore-com.yy.mobile.core.INewPkActivitiesCoreImpl,isSingleton:true
        darts = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getINewPkActivitiesCoreImplInstance();
            }
        });
        // This is the last registration. A new service needs an entry here, a static getter and a
        // holder class, all kept in step.
        mDartsMap.put(com.yy.mobile.core.INewPkActivitiesCore.class, darts);
    }

    /**
     * static instance method
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        // Static and unrelated to mDartsMap: each call returns a new empty map, never the entries
        // registered in init.
        return new HashMap<Class, Darts>();
    }

    /**
     * non-static instance method
     */
    @Override
    public Map<Class, Darts> getDartsMap() {
        // Returns the field itself rather than a copy, so any change a caller makes to the map
        // changes this factory's registry.
        return mDartsMap;
    }

    public String getDartsFactoryName() {
        // A literal equal to the simple class name; renaming the class does not update it.
        return "pluginunionlive$$$DartsFactory$$$proxy";
    }

    /**
     * Darts implement instance inner static class
     */
    public static DiscountImpl getDiscountImplInstance() {
        // The first call loads DiscountImplDartsInnerInstance, which runs its static initializer
        // and builds DiscountImpl. JVM class-initialization locking makes concurrent first calls
        // see one object. These getters are public static, so direct callers share the same
        // instance as the map entry.
        return DiscountImplDartsInnerInstance.instance;
    }

    /**
     * Darts implement instance inner static class
     */
    public static ViewingRoomForbidTextBroadcastProxy.DefaultForbidText getDefaultForbidTextInstance() {
        return DefaultForbidTextDartsInnerInstance.instance;
    }

    /**
     * Darts implement instance inner static class
     */
    public static UnionScenePacketCoreImpl getUnionScenePacketCoreImplInstance() {
        return UnionScenePacketCoreImplDartsInnerInstance.instance;
    }

    /**
     * Darts implement instance inner static class
     */
    public static RoleModuleCoreImpl getRoleModuleCoreImplInstance() {
        return RoleModuleCoreImplDartsInnerInstance.instance;
    }

    /**
     * Darts implement instance inner static class
     */
    public static LivePluginCoreImpl getLivePluginCoreImplInstance() {
        return LivePluginCoreImplDartsInnerInstance.instance;
    }

    /**
     * Darts implement instance inner static class
     */
    public static RnFragmentCoreImpl getRnFragmentCoreImplInstance() {
        return RnFragmentCoreImplDartsInnerInstance.instance;
    }

    /**
     * Darts implement instance inner static class
     */
    public static PkCoreImpl getPkCoreImplInstance() {
        return PkCoreImplDartsInnerInstance.instance;
    }

    /**
     * noble
     */
    public static NobleCoreImpl getNobleCoreImplInstance() {
        return NobleCoreImplDartsInnerInstance.instance;
    }

    /**
     * extend layout
     */
    public static ExtendLayoutCoreImpl getExtendLayoutCoreImplInstance() {
        return ExtendLayoutCoreImplDartsInnerInstance.instance;
    }

    /**
     * replay danmu
     */
    public static MobileLiveReplayDanmuCoreImpl getMobileLiveReplayDanmuCoreImplInstance() {
        return MobileLiveReplayDanmuCoreImplDartsInnerInstance.instance;
    }

    /**
     * new pk activities
     */
    public static INewPkActivitiesCoreImpl getINewPkActivitiesCoreImplInstance() {
        return INewPkActivitiesCoreImplDartsInnerInstance.instance;
    }

    /**
     * Holder class: its field is created when the class is first initialized, which happens on the
     * first read of instance, not when the factory is built.
     */
    private static class DiscountImplDartsInnerInstance {
        /**
         * If this constructor throws, class initialization fails with ExceptionInInitializerError,
         * and later reads raise NoClassDefFoundError.
         */
        private final static DiscountImpl instance = new DiscountImpl();
    }

    private static class DefaultForbidTextDartsInnerInstance {
        private final static ViewingRoomForbidTextBroadcastProxy.DefaultForbidText instance = new ViewingRoomForbidTextBroadcastProxy.DefaultForbidText();
    }

    private static class UnionScenePacketCoreImplDartsInnerInstance {
        private final static UnionScenePacketCoreImpl instance = new UnionScenePacketCoreImpl();
    }

    private static class RoleModuleCoreImplDartsInnerInstance {
        private final static RoleModuleCoreImpl instance = new RoleModuleCoreImpl();
    }

    private static class LivePluginCoreImplDartsInnerInstance {
        private final static LivePluginCoreImpl instance = new LivePluginCoreImpl();
    }

    private static class RnFragmentCoreImplDartsInnerInstance {
        private final static RnFragmentCoreImpl instance = new RnFragmentCoreImpl();
    }

    private static class PkCoreImplDartsInnerInstance {
        private final static PkCoreImpl instance = new PkCoreImpl();
    }

    private static class NobleCoreImplDartsInnerInstance{
        private final static NobleCoreImpl instance = new NobleCoreImpl();
    }

    private static class ExtendLayoutCoreImplDartsInnerInstance{
        private final static ExtendLayoutCoreImpl instance = new ExtendLayoutCoreImpl();
    }

    private static class MobileLiveReplayDanmuCoreImplDartsInnerInstance {
        private final static MobileLiveReplayDanmuCoreImpl instance = new MobileLiveReplayDanmuCoreImpl();
    }

    private static class INewPkActivitiesCoreImplDartsInnerInstance {
        /**
         * Follows the same holder pattern; INewPkActivitiesCoreImpl is the concrete class,
         * registered under INewPkActivitiesCore.
         */
        private final static INewPkActivitiesCoreImpl instance = new INewPkActivitiesCoreImpl();
    }
}
