/*
 * Drives the audience-side commerce entry in a live room. It listens to the commerce service for
 * pushed goods counts and recommendations, and on entering the room it asks the service to refresh
 * the current goods state. The commerce UI component is built lazily, once a positive goods count
 * arrives, by initECommerceComponent, which also wires an adapter, a recommend-bubble listener and
 * a live-over observer. Push results and refresh results both land on ecommerceComponent, so every
 * path checks it for null first. Each method first asks PatchRedirectCenter for a redirector under
 * this class's id and its own index; when one is returned, the call goes to it and the body below
 * is skipped.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.ilive.base.bizmodule.BizModuleContext;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.ECommerceBubbleVisibilityEvent;
import com.tencent.ilive.pages.room.events.ECommerceOperateEvent;
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.ECommerceAdapter;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.ECommerceComponent;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.RecommendBubbleListener;
import com.tencent.ilive.uicomponent.ecommercecomponent_interface.model.RecommendCommodity;
import com.tencent.ilivesdk.ecommerceservice_interface.EcommerceService;
import com.tencent.ilivesdk.ecommerceservice_interface.model.ProductDetail;
import com.tencent.ilivesdk.ecommerceservice_interface.model.ProductItem;
import com.tencent.ilivesdk.webcomponent.dialog.HalfSizeWebviewDialog;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;

/**
 * LandAudECommerceModule extends this class, and initECommerceComponent tells the component which
 * of the two it is through an instanceof check.
 */
public class AudECommerceModule extends RoomBizModule {
    /**
     * Null until initECommerceComponent builds it, and it stays null if the component factory
     * returns null, so every reader checks it first.
     */
    public ECommerceComponent ecommerceComponent;

    /**
     * Created on the first registerCurrentGoodInfoListener call and reused for every later
     * refresh.
     */
    public EcommerceService.ResultListener currentGoodInfoListener;
    /**
     * Set in onCreate; onDestroy and registerCurrentGoodInfoListener both depend on it.
     */
    public EcommerceService ecommerceService;

    /**
     * Only builds the push listener here; it is not registered with the service until onCreate.
     */
    public AudECommerceModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        goodsPushListener = new EcommerceService.EventListener2() {
            {
                // Instance initializer of the anonymous listener; the redirector gets both the
                // listener and the enclosing module.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13415, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudECommerceModule.this);
                }
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onCount(int num) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13415, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, num);
                    return;
                }
                getLog().i("AudECommerceModule", String.format("onPushGoodsNumber num = %d", num));
                // With no component yet, a positive count triggers a full refresh instead of
                // setting the count, because the refresh result is what builds the component; a
                // count of zero or less is dropped until then. Once the component exists, every
                // count, zero included, goes straight to it.
                if (ecommerceComponent == null) {
                    if (num > 0) {
                        AudECommerceModule.queryCurrentGoodInfo(AudECommerceModule.this);
                    }
                } else {
                    ecommerceComponent.setGoodNum(num);
                }
            }

            @Override
            public void onPush(ProductItem productItem) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13415, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, productItem);
                    return;
                }
                // The item's id carries the push kind: 0 cancels the current recommendation, 1
                // recommends productItem.product, and any other value is ignored. Both cases do
                // nothing while no component has been built.
                int goodType = (int) productItem.id;
                switch (goodType) {
                    case 0:
                        getLog().i("AudECommerceModule", "onPushGoodsRecommend cancel");
                        if (ecommerceComponent != null) {
                            ecommerceComponent.cancelRecommend();
                        }
                        break;
                    case 1:
                        getLog().i("AudECommerceModule", "onPushGoodsRecommend recommend");
                        if (ecommerceComponent != null) {
                            // The converted commodity can be null, as toCommodityModel returns
                            // null in several cases, and it is passed on unchanged.
                            RecommendCommodity commodity =
                                    AudECommerceModule.convertRecommendCommodity(AudECommerceModule.this, productItem.product);
                            ecommerceComponent.recommendCommodity(commodity);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        // Keeps the context, then registers the push listener, so counts and recommendations are
        // received from module creation onward.
        super.onCreate(context);
        this.context = context;

        ecommerceService = getServices().getService(EcommerceService.class);
        ecommerceService.addListener(goodsPushListener);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onDestroy();
        // Removes the same listener instance added in onCreate; ecommerceService is not
        // null-checked here, so onCreate must have run before this.
        ecommerceService.removeListener(goodsPushListener);
    }

    /**
     * Defers to RoomBizModule unless a redirector takes the call; the lifecycle, view, store and
     * context overrides below have the same shape.
     */
    @Override
    public boolean onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return super.onBackPressed();
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, lifecycleOwner, event);
            return;
        }
        super.onLifecycleChanged(lifecycleOwner, event);
    }

    @Override
    public void onActivityCreate(LifecycleOwner lifecycleOwner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, lifecycleOwner);
            return;
        }
        super.onActivityCreate(lifecycleOwner);
    }

    @Override
    public void onActivityStart(LifecycleOwner lifecycleOwner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, lifecycleOwner);
            return;
        }
        super.onActivityStart(lifecycleOwner);
    }

    @Override
    public void onActivityStop(LifecycleOwner lifecycleOwner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, lifecycleOwner);
            return;
        }
        super.onActivityStop(lifecycleOwner);
    }

    @Override
    public void onActivityResume(LifecycleOwner lifecycleOwner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, lifecycleOwner);
            return;
        }
        super.onActivityResume(lifecycleOwner);
    }

    @Override
    public void onActivityPause(LifecycleOwner lifecycleOwner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, lifecycleOwner);
            return;
        }
        super.onActivityPause(lifecycleOwner);
    }

    @Override
    public void onActivityDestroy(LifecycleOwner activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, activity);
            return;
        }
        super.onActivityDestroy(activity);
    }

    @Override
    public ViewGroup getRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 11);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 11, this);
        }
        return super.getRootView();
    }

    @Override
    public RoomDataStore getRoomDataStore() {
        // onEvent reads the program id through this getter on every refresh result.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 12);
        if (redirector != null) {
            return (RoomDataStore) redirector.redirect((short) 12, this);
        }
        return super.getRoomDataStore();
    }

    @Override
    public void onEnterRoom(boolean inFloatWindow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, inFloatWindow);
            return;
        }
        super.onEnterRoom(inFloatWindow);
        // Each room entry requests the current goods state; a positive count in the result builds
        // the component.
        registerCurrentGoodInfoListener();
    }

    @Override
    public void initRootView(ViewGroup viewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, viewGroup);
            return;
        }
        super.initRootView(viewGroup);
    }

    @Override
    public <T extends BizModuleContext> void setModuleContext(T module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, module);
            return;
        }
        super.setModuleContext(module);
    }

    /**
     * Returns quietly before onCreate has set the service. Otherwise it requests a refresh with
     * true as the second argument, and the answer arrives on the shared listener below.
     */
    public final void registerCurrentGoodInfoListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (ecommerceService == null) {
            return;
        }

        if (currentGoodInfoListener == null) {
            currentGoodInfoListener = new EcommerceService.ResultListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13419, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, AudECommerceModule.this);
                    }
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onEvent(long num, String jumpUrl, ProductItem commodity) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13419, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, new Object[]{this, Long.valueOf(num), jumpUrl, commodity});
                        return;
                    }
                    getLog().i("AudECommerceModule", String.format("getCurrentGoodInfo onGetCurrentGoodInfo: "
                                    + "num=%d, jumpUrl=%s, goodType=%d", num, jumpUrl,
                            commodity != null ? commodity.id : -1L));

                    // Only a positive count builds the component. Example: num=3 with a null
                    // commodity creates the component, sets the program id, count 3 and the jump
                    // URL, then returns without touching the recommendation; num=0 with no
                    // component yet returns at the null check, so nothing is shown.
                    if (num > 0) {
                        AudECommerceModule.ensureECommerceComponent(AudECommerceModule.this);
                    }
                    if (ecommerceComponent == null) {
                        return;
                    }

                    // The program id is read from the room detail on every result, so it follows
                    // the room data store at that moment.
                    ecommerceComponent.setProgramId(getRoomDataStore().getRoomDetail().programId);
                    ecommerceComponent.setGoodNum((int) num);

                    ecommerceComponent.setJumpUrl(jumpUrl);
                    if (commodity == null) {
                        return;
                    }
                    // Same kind codes as the push path, but compared as long here: 1 recommends, 0
                    // cancels, and any other value leaves the current recommendation as it is.
                    long goodType = commodity.id;
                    if (goodType == 1L) {
                        RecommendCommodity recommendCommodity =
                                AudECommerceModule.convertRecommendCommodity(AudECommerceModule.this, commodity.product);
                        ecommerceComponent.recommendCommodity(recommendCommodity);
                    } else if (goodType == 0L) {
                        ecommerceComponent.cancelRecommend();
                    }
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onResult(boolean isTimeOut, int retCode, String retMsg) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13419, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4,
                                new Object[]{this, Boolean.valueOf(isTimeOut), Integer.valueOf(retCode), retMsg});
                        return;
                    }
                    getLog().i("AudECommerceModule", String.format("getCurrentGoodInfo onError isTimeOut=%b, errCode=%d, errMsg=%s",
                            isTimeOut, retCode, retMsg));
                }

            };
        }
        // Runs on every call, also when the listener already existed, so repeated calls issue
        // repeated refreshes that all report to the one listener.
        ecommerceService.refresh(currentGoodInfoListener, true);
    }

    public View findGoodsBubbleView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        // Looked up in the root view on each call; initECommerceComponent casts the result to
        // ViewStub, so the view under this id must be a stub.
        return getRootView().findViewById(ResIds.tag_good_bubble_layout);
    }

    public View findComponentContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        // Gives the view the component is built into, looked up in the module's root view on each
        // call.
        return getRootView().findViewById(ResIds.e_commerce_container);
    }

    public final void initECommerceComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Returns early once built, so later calls from push or refresh results do not set up the
        // adapter, observer and bubble listener again.
        if (ecommerceComponent != null) {
            return;
        }

        ecommerceComponent = (ECommerceComponent) getComponentFactory().getComponent(ECommerceComponent.class)
                .setRootView(findComponentContainer())
                .build();
        // If the factory yields no component, setup stops with the field still null, and the next
        // positive count will try again.
        if (ecommerceComponent == null) {
            return;
        }
        ecommerceComponent.init(new ECommerceAdapter() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13416, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudECommerceModule.this);
                }
            }

            @Override
            public DataReporter getDataReport() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13416, (short) 2);
                if (redirector != null) {
                    return (DataReporter) redirector.redirect((short) 2, this);
                }
                return getServices().getService(DataReporter.class);
            }

            @Override
            public LoginService getLoginService() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13416, (short) 3);
                if (redirector != null) {
                    return (LoginService) redirector.redirect((short) 3, this);
                }
                return getServices().getService(LoginService.class);
            }

            @Override
            public void onECommerceIconVisible(boolean visible) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13416, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, visible);
                    return;
                }
                // Icon visibility is rebroadcast on the module event bus as an
                // ECommerceOperateEvent.
                getEvent().post(new ECommerceOperateEvent(visible));
            }
        }, this instanceof LandAudECommerceModule);
        // Called only on a successful first build, since the early return above blocks later
        // calls, so this path registers the live-over observer once per module.
        registerLiveOverObserver();
        ecommerceComponent.setIsAudience();
        // The bubble stub is handed over after setIsAudience.
        ecommerceComponent.setGoodsBubbleView((ViewStub) findGoodsBubbleView());

        // Bubble show and hide are rebroadcast as ECommerceBubbleVisibilityEvent with true or
        // false on the event bus.
        ecommerceComponent.setOnRecommendBubbleListener(new RecommendBubbleListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13417, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudECommerceModule.this);
                }
            }

            @Override
            public void onBubbleShow() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13417, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                getLog().i("AudECommerceModule", "eCommerce bubble show");
                ECommerceBubbleVisibilityEvent visibilityEvent = new ECommerceBubbleVisibilityEvent(true);
                getEvent().post(visibilityEvent);
            }

            @Override
            public void onBubbleHide() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13417, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                getLog().i("AudECommerceModule", "eCommerce bubble hide");
                ECommerceBubbleVisibilityEvent visibilityEvent = new ECommerceBubbleVisibilityEvent(false);
                getEvent().post(visibilityEvent);
            }
        });
    }

    public final void registerLiveOverObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Each ShowLiveOverEvent closes the shop list dialog if one is open.
        getEvent().observe(ShowLiveOverEvent.class, new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13418, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudECommerceModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13418, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                dismissShopListDialog((ShowLiveOverEvent) event);
            }

            public void dismissShopListDialog(@Nullable ShowLiveOverEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13418, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // Any missing link, such as no root view, a context that is not a FragmentActivity
                // or no fragment manager, ends the call without action.
                View view = getRootView();
                if (view == null) {
                    return;
                }

                Context context = view.getContext();
                if (!(context instanceof FragmentActivity)) {
                    return;
                }

                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                if (manager == null) {
                    return;
                }

                // Only a fragment under this tag that is a HalfSizeWebviewDialog is dismissed;
                // when no fragment has the tag, the lookup gives null and fails the instanceof
                // check.
                Fragment fragment = manager.findFragmentByTag("shopListFragmentTag");
                if (fragment instanceof HalfSizeWebviewDialog) {
                    ((HalfSizeWebviewDialog) fragment).dismiss();
                }
            }
        });
    }

    public final RecommendCommodity toCommodityModel(ProductDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 23);
        if (redirector != null) {
            return (RecommendCommodity) redirector.redirect((short) 23, this, detail);
        }
        // Returns null for a missing detail, for category "2" and for any type other than 1.
        // Example: type 1 with category "3" yields a filled commodity, while type 1 with category
        // "2" or type 2 yields null.
        if (detail == null) {
            return null;
        }
        if ("2".equals(detail.category)) {
            return null;
        }
        if (detail.type != 1) {
            return null;
        }

        RecommendCommodity commodity = new RecommendCommodity();
        // Fields are copied across by position: title becomes the commodity id, url the name,
        // discount the original price, description (the preview image) the icon URL and code (the
        // commodity link) the detail URL. Keep this mapping when the models change.
        commodity.commodityId = detail.title;
        commodity.price = detail.price;
        commodity.name = detail.url;
        commodity.originalPrice = detail.discount;
        commodity.iconUrl = detail.description;
        commodity.detailUrl = detail.code;
        return commodity;
    }

    /**
     * Assigned in the constructor; the same instance must be passed to addListener in onCreate and
     * removeListener in onDestroy.
     */
    public EcommerceService.EventListener2 goodsPushListener;

    /**
     * Static bridge used by the push listener; it has its own redirector index and forwards to
     * registerCurrentGoodInfoListener on the module passed in.
     */
    public static void queryCurrentGoodInfo(AudECommerceModule AudECommerceModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, AudECommerceModule);
            return;
        }
        AudECommerceModule.registerCurrentGoodInfoListener();
    }

    /**
     * Forwards to toCommodityModel, so it returns null in the same cases.
     */
    public static RecommendCommodity convertRecommendCommodity(AudECommerceModule AudECommerceModule, ProductDetail product) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 25);
        if (redirector != null) {
            return (RecommendCommodity) redirector.redirect((short) 25, AudECommerceModule, product);
        }
        return AudECommerceModule.toCommodityModel(product);
    }

    /**
     * Forwards to initECommerceComponent, which returns early when the component already exists.
     */
    public static void ensureECommerceComponent(AudECommerceModule AudECommerceModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13420, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, AudECommerceModule);
            return;
        }
        AudECommerceModule.initECommerceComponent();
    }
}
