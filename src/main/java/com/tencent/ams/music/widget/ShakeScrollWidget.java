/*
 * Builds a swipe-or-tilt prompt as a RelativeLayout overlay. addWidgetView lays out, in this
 * order, a bottom gradient shadow, a rounded button container holding a ShakeScrollView, a
 * right-aligned mask container with three cycling arrow images and two text lines, and phone and
 * arrow guide icons stacked above the button. The widget registers itself as the ShakeScrollView's
 * ScrollListener and forwards each callback to an optional external listener while reacting
 * itself. MOVE_RIGHT turns on distance tracking, which shrinks the mask. Guide type 3 hides the
 * guide icons on any state change, and completion highlights the button, stops the arrows and
 * calls jump(1). Sizes come from ShakeScrollConfig getters, with dp fallbacks that dip2px divides
 * by the config scale factor.
 */
package com.tencent.ams.music.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.concurrent.atomic.AtomicInteger;

public class ShakeScrollWidget extends RelativeLayout implements ShakeScrollView.ScrollListener {

    private static final String                        TAG                     = "ShakeScrollWidget";
    /**
     * Counter for view IDs on API levels below 17; it starts at 1 and generateCompatViewId
     * advances it with compare-and-set.
     */
    private static final AtomicInteger                 sNextGeneratedId        = new AtomicInteger(1);
    /**
     * Decoded lazily from ROLL_ARROW by getGuideIconTopIcon; it is displayed on guideIconArrow,
     * not on the phone icon.
     */
    private              Bitmap                        guideIconTopIcon        = null;
    /**
     * Decoded lazily from PHONE_ICON by getGuideIconBottomIcon; it is displayed on guideIconPhone.
     */
    private              Bitmap                        guideIconBottomIcon     = null;
    /**
     * Created by addShakeScrollView with this widget's config; the mask container, text views and
     * several getters read its ball radius or delegate to it.
     */
    public               ShakeScrollView               shakeScrollView         = null;
    /**
     * External listener that receives every ScrollListener callback after, or alongside, this
     * widget's own handling.
     */
    private              ShakeScrollView.ScrollListener shakeScrollListener    = null;
    /**
     * Receives jump(2) when the button container is clicked (unless the jump type is 1) and
     * jump(1) when scrolling completes.
     */
    private              JumpCallback                  onJumpListener          = null;
    private              TextView                      mainTextView            = null;
    public               TextView                      subTextView             = null;
    private              ImageView                     guideIconPhone          = null;
    private              ImageView                     guideIconArrow          = null;
    /**
     * Rounded bar holding the ShakeScrollView and mask container; its height is
     * buttonContainerHeight and its bottom margin feeds the guide icon offsets.
     */
    public               RelativeLayout                buttonContainer         = null;
    /**
     * Right-aligned child of buttonContainer holding the arrows and texts; onScrollDistance
     * narrows it by the scroll distance.
     */
    public               RelativeLayout                buttonMaskContainer     = null;
    private              ImageView                     arrowImg1               = null;
    private              ImageView                     arrowImg2               = null;
    private              ImageView                     arrowImg3               = null;
    private              Bitmap                        arrowBitmap1            = null;
    private              Bitmap                        arrowBitmap2            = null;
    private              Bitmap                        arrowBitmap3            = null;
    /**
     * Assigned to the third arrow so both text views can be laid out LEFT_OF it; the field
     * initializer runs before the constructor body calls addWidgetView, so the ID exists in time.
     */
    public final         int                           arrowImage3ViewId       = generateCompatViewId();
    private              ValueAnimator                 arrowAnim               = null;
    private              ObjectAnimator                rotateAnim              = null;
    /**
     * Volatile and lazily defaulted by getConfig; dip2px reads the field directly so that it does
     * not create a default config.
     */
    private volatile     ShakeScrollConfig             config                  = null;
    /**
     * Starts as 67 dp in addWidgetView and can only be raised by addButtonContainer; it drives the
     * ShakeScrollView height, the text margins and both guide icon offsets.
     */
    public               int                           buttonContainerHeight;
    /**
     * Stays false until a MOVE_RIGHT state arrives; while false, onScrollDistance ignores
     * distances. destroy resets it.
     */
    private volatile     boolean                       isMove                  = false;
    private volatile     boolean                       isAdded                 = false;
    /**
     * -1 marks that onInit has not happened yet; any other value is replayed to a listener
     * registered later through setShakeScrollListener.
     */
    private volatile     double                        initDegree              = -1;
    /**
     * Encoded image handed to BitmapUtils2.decodeBase64 in addArrowViews; it is the first of three
     * arrow frames that startArrowAnim rotates across the arrow views.
     */
    private static final String                        ARROW1                  = "iVBORw0KGgoAAAANSUhEUgAAACIAAAAzCAYAAADyzdr8AAAACXBIWXMAAAsTAAALEwEAmpwYAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAC5SURBVHgB7dnhCcIwEMXxhxM4QjfRERzFDXojuJmruMEzEkEo1La5JNfC+0O+Hr8vgQsB/kTy/DmILAFG/hoR0QQRg5lB9MUsIPpgViLaYjYi2mCYr2hp9TBp2EBfVTFGX8III4wwwggjjDDRmAd9DSc4Y34JXuDrBU/M++6TvgyehBBCCCGEEOKQiC9kF4gbfRlqlAZdWZ6hZizbPQ0t2ogxtGwlxtCjBYyhZzMYQ0QTzB2RsdMv1htYpDvZ6to0RgAAAABJRU5ErkJggg==";
    private static final String                        ARROW2                  = "iVBORw0KGgoAAAANSUhEUgAAACEAAAAzCAYAAAAZ+mH/AAAACXBIWXMAAAsTAAALEwEAmpwYAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAFTSURBVHgBxdkxrsIwDAZgu9Mb3/jGNzIyMnIERsaOHIuRkSMwMnIMRka24ogKFdGG2PHv/pJVVa3UT2mSVglRJl3X/VJAmKYfvpX6k7pJ7Zn5RlGIHtBKDVsBCuECABzChQAohBUAGISVAAikkVopAdTf33oN4YT4IVvcIAlxomfzzgaxdMyxVPUR7RCFQDSTFQxSOm1DIbkPWBsF4akLkRDOXYyCZBFRkK+ICEgRAg0pRiAhKgQKokYgICaEN8SMcIVQZXrIjuw/R5eG6vNfAUi5VyGkFZZy2JA96XWcazqmB8DeMT0B6cQyWbkC1AgEQIVAAYoRSEARAg34iogAZBFRgElEJGAUEQ34QMwBeEPMBUhpesBiLsALIVmTPVWAIeJOtlQDhogj6ZeMXAAp1pUaN8AbQgFxBXwgCiDugFFEBgIBTCJGIFepA3LPI5uI3Z8HFN0W406XBFcAAAAASUVORK5CYII=";
    private static final String                        ARROW3                  = "iVBORw0KGgoAAAANSUhEUgAAACIAAAAzCAYAAADyzdr8AAAACXBIWXMAAAsTAAALEwEAmpwYAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAFSSURBVHgBxdk5bsMwEAXQGcFpUqRJkzaNmpwg9z+DGzc+gWsDtgF5aBCGV4mz/OEHCMILhCeK1DIimsk0TR+lUUKY3iN+pfurHzfMvKFsiCBG6caHr6EYbkTAMaxAQDGsRMAwbEBAMENdnlpEyVh3IAYibUX2hGEGGd699J4hDsFYJ+uruOaMZflCMNoTGgyjOcVDMXMXvVQMz/2YieGlP2RhFiFZmCZIBqYZgsaoIEiMGoLCmCAIjBkSjXFBIjEDOVP3aEv2lPuZTzek3mp+ky8HF6Qi/qV9kT3l0Jw8qyYKYZ+s0QgTBIFQQ1AIFQSJaIagEU2QDMQiJAsxC8lEvIVkI15CeiCeIL0Qd5CeiJLbq283xBUio/HTE3GFSI5kT0hR7wKRDe3IVr4Kqyx6Kkah5U1rxQhT8FVisCXwRkzOS4EFzFoQnucXXwSzKo3AOQMxjvlCi0rypQAAAABJRU5ErkJggg==";
    /**
     * Encoded image decoded by getGuideIconBottomIcon for the rotating phone guide icon.
     */
    private static final String PHONE_ICON = "iVBORw0KGgoAAAANSUhEUgAAAEoAAABeCAYAAACEl4L8AAAACXBIWXMAAAsTAAALEwEAmpwYAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAABTUSURBVHgB7V1LjB3Vdj1V99Pd/rT/6Tg2tsFE8gNePsAsg4eYZBBlYgKKxAwGGSUZRCTM+IjHgEFkkRGKFCIxw0lE3oBBFAkySh55GJBesJAsAhYGocaAbfzBffuet9a+e5/edW7dW3Xt7ha22NLpU7fq1Pns2v/z6RB+hB/hhwiFJrmOMfrf/jmf5WXsft29yru+7KT6JtRj5YLls0IZZoO6zpSuU3L93HPP2XX56KOPduz5s88+WwD4u0Re8rc9M0D5dJ9lQg2itH5pA9eVNq0ea0/rCVaXPdMUdBzrCglBOng23HnooYe6lvC7f8899/Trcqa77757jr8t98+ysj2mmjp6LvWtzAMPPNDz9fjnSF0+Z/+039b3MqxR5M2DYtwqZiNdTXMcMPIFpoMHDzLfYmlpaWmr/820f/9+/8ynqe/VpK0sN60Nu9Z+Mc0rwnva/46n9gY0TC7g5IORLaEEcsozZ86UDnkha0zyHTt2FBcuXAg7d+6M3377bWG5Pq98RveM77G99LsOFhcXyUGRH/HixYvRfvMZ27QhoN6Aeng/7t27N3711VdDIG742WefDbUPQyArnjx5MurvODOi3OALkG3x9ttvl0eOHCk/+eSTDhot0agnYY+0VO+WLVuKK1euVBrHvYB7khN4nT0v9H7070woGwxh7lnM2h7q/SEQOgRiB7wGtQ2/+OKLVX0eXR5CDcI6YQJAEJZATgB/d/CVyrm5uc7Zs2dJsj10IMmBhYWF/mAwyOVHD+V7165d64ZMppRl2V1dXe2trKz0kboo18fvVI73tEyfdWjZLlJPy1p9Xa2DdUo5Pu92uz0ma3t+fr6L/vG67ABQXj7qd999x2EW+Pikunz4ReMNhdLlJps6btBdl5f9fr9z/fr1nN8j7ss1nqWKcS/91mtjxQpL+nI1fa6U0zakjuw9oxSmVSBtAASSilhgsGvXrpVvvvlmAGStglN4fzWazFFWbgJ2pkNtgUrmcb0NsmPXtm3bfgvXd4Cv/wAVvwwy/mW8RQBUdfH8+fP/+eabbz6OMRxB+p3t27fvRb4jjBQKFVOXnBRn0IRGRXx5CzC/w5D0/PPP/+z777//LN7CAGX0D6CuO4kspN1Ii2GkGUmenThuMNeynpgDoKYSX6ADyukpwpjmgaT/AnkfCLc4fPTRRz8/duzYP4IArlJ0AXHXQWEDaMVVyGay4XSyUmySmohdkuROpCWkw6dOnfq7eJsAhP+F48eP349x8aNDke/dHkZURcIo2yBJ2E6NyW1hRJok0bug7U7H2whOnz79c1DSIYyNYmUHDVQ1Sk0xJejmuNK8hPDz/ptoPZgCx8JtBGC7O6AFO1u3bi1hUpSwqwqk2rI5iSXrGrLJfntk3VYA2bQI26t7+fJlsRWDjh9afSzKUEGUWrk0MuUntJ2PDswaafjBA8ZaQDnxsoAgt9sFXBoNMqxBznrBSoBfi6tXrxYgywCMF2Y8NgFsqzMw+L7D1xpqfbGt8XajEDVUYjkEdQkXZj/SUovXhRAuXbpU7Nu3LywvL9NlC9B8FcO2W/cmBFrx4Ycf2k+zrhsRdeLEib956qmnfgX5ttLr9ehTDeAyiFVsY3KWtORmSet96Vz+zGDK7+Rvol1xd+jGvP/++3917733Hp/WZxKA1lEQSbyg6xYy82BMRsEyDUBSBEVJBMBXGKYAGvlAkXQNnb2Kzl5hwiOmy9AudK6uoFOXmXiPCX4anzH3z+QdX67uN9+1spqugnqvIr+GdP2JJ574p2l9jvXBx0CKyqGbvSgZkaXS32N1KvuQvYAkfprruJaOIg2gKVfBwkNolyHYOPmBYGe5AIuStamBxFdjGfyOyvLTmuS7SfmgnRLtdNE27aAh+hLeeeedb0ID0EfEh4ron4RiGPJRiqpAd1IFpKhMVU6lKCKK7AYqQtvXV9gHDP46vHQJZWjMyYonJxjvMFaV7lMe8oJIgjKRjwPHlYolMudvu8a7jGUJZUBrUc2vEslh5ByX6Ec3zAAIHUmqg24+WDqFvPZIAsYDMB6mAdiAHRxA3a6gnhWUXwGSiLABkL6K+mopsibEIQBXIiDAln4DMZEhEZgtBa55K+JDCOIYOiGi2AelRCKpo3JyKlCkcGysi+NkrqbRZFDWK9U6ZbRsJxr+beR0IH86zcpF53/FMkh3hZFnvse5BZX4dchiV3YveyYhZ43FV96tqWNO+8tIwD6kO5B+F4j6/Wl9xof4BRD1E5QV63z37t2LWhfbbBUe7ukAyROGqPumNQrK+F+UuYdlFbm7NH5tLoEP6Ps4fEr+vlL2tNmelDT2LS4Xopi7YRbQ5ToKJPxeE6JQ7pi5MUSUum7d2DA7Yx3p6SBnRhQaPcJGGZohsvXrb5ix6pDLdqTPtKHCiLJ/2gZRSIfDyN8jBzD+NkZRYwPgXBjtqFkEuQeVZUm7vfvuuxtqbOYWNIGxcshKaT+0g1y7j8WjKoiK6t9A1cqMBDUKhaN7eSqA1Os61hrJNwhizvDjUlNbm3BNZv1ANA/kAqzsJxoExrReyKadqKbxdVo1TOtdNWR0dUydBloPIKLYBjRlpJEMGyqZGS0gjRemAScbxNcL0yxzUpQ2GtzXCTN8HUNK6iRk1PrNxk5pl448ZA7tqdgkiHPgx2UdEObBmQaTWc/zO2UUbRxlvTGenQRqk4gjjK8T83o3CCoNcI5PZVQj0F80G/Hrr79mFuvqrBPmlc/f5EZkjUrlnDNjowz+UZhvAkWFOqVhDvg00GkuQkGKInD2ODSxHl/QeJRch9mhcD6d/N4EiqqwO2eQKS4mzAtWwD4uuUApymRUBXLWK2o6IHnbr0MHU6mwUBdk48lJP67KVZteb7asIR6ITMoonTkWqJOrdYYgbZ9KIyrsWnda5dpahZsgzNHnPOLR2KgKfUYOClBUuo+6hnnZWtaDTZK+TpgRKBjVzKC6lq+z0awXNXxtmloXdcxiHkSjKDreXJQyNRRsDxm4Y87QCDzzWQR6EuZBWc9HADYK3Kik38p6rcQFjWREHZLmo3lQFz3IWS+qHZUMLpM3oR0kbQFfT37bREXYBGCc3/WjaBO+powyJDFwx5wRzkYZpeaBNDQpVtQA0jmNGY16vRn2QUgxNLH5ZvD1zEYsLGjHCGfOeuWEF0MWM2/rhhRZTsG4GQanAPtMcYHLqNNQbUA0tQrziR2d5MIUeYSzbaOhitTNwRDas4hHFm5uBLPMKVeN9eTljAnqhHkaqK2HpPoM7SG5O3RhmKhFcot/nYHTa+IU09/jskTM7RVNVGV2lPWXTjFzyqiprKcUlUqQjHVNZWw7AUoyDiMHMzK+zYnFZ555ZlNkFDUs+8x4lM0At3nP+qw/R1NRDcK8MNYzm6StlUuocTADYudxk1wY0XpkPVswGxrYjwanm1xI5TlLPJWizFCkwen4XV5u4zf5Mly3QIOTjW600rP6Mc8n2pofV6mkEcwpNtuPCaw39m5thNNNp/sIZxtI8onmAVhhU8Is9vkpn8Ia67RuFEgtbOqLUDcBOjHof6MuTBhHaqsw8s2ABRs9tDEPLKKbG5x0u/KyY9EDFeaRrMddBBYKDu0gmimhlnmhnviGh4LVA/ACua1TLGwK1uPOhgLTVTYh0npeL01XAVGNUz+crtLJxCNcQcw5Ml163QsbTFEhm4vUeUX2+b6m6Sr0mdNVtjyR01W183q101XBDYwySsm4zeSC5Pg6BbVe49T0+oOfEJnpRQbu8HHbWeaEnN8tctDGjmIZb5MwZLFJYFHZqAs+WpkHBDM4NXwtLNdocPoG/CyMq7Cp0eis+EIXzG44+I9ru7IYCm5pJCdNqdei9ZoMzvRUhblEK2eZ0fB1tYhFjXymbGmhXlfK1NyfVF8adMuYuVARzQObXCDojtIEkyxzMQ/o65H1qEbbBMFCO6Gdwho66FI339k21rSVNlQX2vrct1U4ippJ6xEsZi4dKcuoEc6x2aipFKUhC9oZxayWOUFDwV5BlDowyoHOY489llakADGyKzNUd3NxK67f4VXqO7JgPuqmaiKK4RwDm4tsGeGUmW0zD6iA6gzOOih1BUoyD3SDTaN5EEbLfg4jLelao7QRx6W0N0+X2PBzzrstrZLUtNiiv+c1sbzsIXb7gy31fZ9DixU4uprlJ7rsZ5+u56pdH1VrmbuvMzaj0gBCkTpHJlREvzGEyrom25PcO3PmTA+d6wGpfXTab56ew5edg9FqGyLnWC6MliN10b/ue++9JxTIEA6T60Ni7ZbiIq3AYYSTaw/qyowtdlW1KH9omVtMqiUZF+DzJDso5+CgloosrkHvACGJjZh0y60MzNa0W3dsCSITynHv8FCXOK6iX5xSGjg2KZeWlsQd4YQIHeM24oJAGdXtdsUxxgdi/Cy89dZbFRMhXwyanrjFrrOo+KgrWeQd7i0BSzGoZkLY5JAtLjO2of3F1cCS810OWFfr8qfs4gSibc36YHl52dauyzO2ox9hVpPE5vXE4CQnNMbM/Q4D8/XCDE6tahCjRqESR0HCbqCatPcvrMmkrcPhkAGhbeg0r7fqPb9dP5dVtn5TkM3Iga1vMgSElrCwsDA0b8K0Xg61y4shLKPJKQbB0OHYtCo4B2XZUjtcAHEdbrJGh/offPDBn995551/BlY9aOXjlLCI/4Co95evvvrq3z/99NP/z2AbtZUhCP28EQNXtrLwwpb97Nmzp3BiaBy0s6L1sjWcd2FQbRe7HgmjjZAMH1DzLe4c+RVcrXvw008/PRFvErgp8bXXXvuTMNpHuFf7uahpD9J+OvJNfXZa77BuBW6/hpPg1h5UJhRDM6Q5QR7aoPUzPCvs99JLLx0+dOjQX4ebBCiMRdhTr4Bl/BEi1p4AHfm2wlzlqvdPG+NRgung4lEGLRtN2iu/x7aOHz/+x2GdgPua4WbQ/uEWMmsj2HaytqHgUJVlhWo9RcMajLkw3sfhMj+34q5Vo1S1dHugoYJt3QBZc1sYfcbFsI7w4IMPcj8wZ3pEebjIQTHjFJuEhtTXK9qEgqP3xNmwhlla+3oU+kBuhVXRiaHaNRfCOsL58+cv2XEkZu8RaWEGjWdAxWBar24FTu36KP6hHeWmfoqWrFcJV/hZHMAQgvz/wjoB+nMObsyvMSBZ6mybkjg9FmYEXUgWLXpQt5xy4toDAimKcmsGfheh6qxrrwyGDz/88H+fPXv25XCTAK136fXXX/8L1klEge1kcS37ywnXMFqkMZMLYxRFGSUdn7Y+Ko5CHTe02DWubbVIuXOBTKsMDx8+fOLUqVOfHz169BEM5kD2fi34PqE/p994442Xn3zySVKneP36SNqkPMS9ElrPQjaNoEbyVJlWtyCfdpQ5xrn/1QQ8FaiLTnL7VxcGoJz1RMGuIO7G/fff/y/I/90dfsMtroJg+GnSh+AWfODZ0G255Va3tGGSATcixtrHdYcn/ADxHfSj1R4c20BA1qMLQ8s8Xy9RZ5nf0NSSUgQ711FkDYkosgb9KA5Gd2kaAlZ1llYQQ1KuWfglzxV5gijUPXQURnvGH/YlrhLuMfW4vzi0B1sVLPEopAoe6livyBe7tgHuDA8j32ugOx24OpjIGRI5yANyC8IZFBqKHRqS3GZsCeuqErG9KYVbfCFsxa+hdcs9fiSMo4/3bM9fW7Awci2hjBmck2ZhQjtKk9hRkPH2F9DpOQxAflvOgXAAeN7VHeLcrellmyRFnLAlt72GauBPHGwerIV6mcRZZntA5BzenQM1WWxreofXBL5NV1n8PkxElANZa6ShYLFymzQIyt79+OOP34G4jhwQiM4uoNMSHcC7WzTnaUHzyDmYHpLsDCWLWFJKEGpQ+WVs5E82s5OH5q1e5tqeRBdIVWCfx6b12dZHcTeZaj0ZL3cu5FovZzH7beHaPsMioCoJhaDxX4cpAKPySwTbzkCmXLSDIRiw91rLtNsNevq2dznYQH29rFNzUuH2AwcO/NG0uj7//PNfoMzfsuuwv67CtCBfk9ft7Lu03nzsEBs92y6qMIuzsB5Prmh5esUPCUT+0aJnuEY3X4/Jqol2FJcU6pQ4DU45tyDcZsCxQqwJ1dMEYbiZR1DWla2LcHqWEGyrnXHbIYoIohkDZbCqtl7EzJBpv2pZ/yO6jY2O/NKpg5giPxduI4A8/ZDcEnR8SDz/zohlMuuppOdpp8XHH388hLATbEM4D2AnDc6dO/dvcEH+MtwmcPLkyf/AmOUA06CaXlcJtja6zV6hqmUMieHWg4888sgf3uonJhrgo/9zGIWtGerevW/fvm06Idux00QaQQtWDgSEmUBtdgiB/T+91ZEFd+p/IMSP6kESe5UY8sMsmiGunZzYU6pifJXBmv2cfn7xxRd/Bu3wr/EWAx5aygMAw2g13kGYApzw2MlTrDmFz+NNJh1YOsnoK1wS1wE2hljN0A6Vs1NeeeWV+0C2izT20JGyDum5YVhMOKEsulCLlcnv+fen1UWgVmPi6WjwX8+98MILn+K2HKzDHN7ECoJ9/G0Gpp2/OSanikkdpmDnafXcXwve7ejR3IIcfImuRgN6ceS9lzAh8lnaSt22xopOLa/dcsfCP89By0eNL00Eq1PzqPeiXg81LCPnASuiUo4p/yFmsyciaWwwNc/sOWNUjCp0Qabll19+mZbnMFBGZDFmpUdjt6obZbkVg36WUIXbIRGz9+W3Hu9tz9Mz936hUYRodbv30nHcu3btGpDC1LAUxHHWBWnotuDVImMixNFsqSBMTYYSyCqhRktOleu55nK6oh6ClULACNhxJiYNyn4z6hlHB7bXNuneDe690AKiCxKmwdKxB/sN6fBCRMTl5WWzm/JzzKPJpjp2bnRM49pKOCnPM4Q1XpUS3R2u19R1BmnAoL5UD6gwXaPDPHjPU45cszzLWZ4/r4FC34u+/qBrULlIJFRZySNm6O755zcNaSIzZOebcwre/T+DsX9Kkf1ziYnlGt7th7VDtvpq89SW9+35w7ncP6jw509tCIz9zxXXoFyzI84OS1PevOf/+0dNqixBDGv/PKKTra7z70ud2eDTtWtT7sW1/w9zQyGe9YC2SiG/V0wpX5F5E/IQmtv+EX6EHyD8BszHWNWT50nGAAAAAElFTkSuQmCC";
    /**
     * Encoded image decoded by getGuideIconTopIcon for the guide arrow drawn above the phone icon.
     */
    private static final String ROLL_ARROW = "iVBORw0KGgoAAAANSUhEUgAAAG4AAAAqCAYAAABSkm6BAAAACXBIWXMAAAsTAAALEwEAmpwYAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAA+QSURBVHgB7VxrjFXVFd73zNx5PxiYF8zAPEAYGDARNIY6VQta0UrSkpBGSaWvNBYTAloag2/qD9toKkmtjU1qiB0laiM6Shp/KDGKSjVqTHgooKaMA/UJaIGZuXf3+/ZZ69x9L/fSYZg7DOhKVva5Z85j7/Xt9dz7jDGnn2LWWsc8BgfCBeRLL720kIzjOHnWrFlFaIvJra2tJWgdNzc3l6JVLtNWz/vX6v3yTD5b31Eg7PogfQqkX9rHbyZ5ABlpM8FSkIoIEgUuwi8TLq+tra1ES66qqampZguuFh5HlvM+V40fP75KruW9FQ0NDeUmBbICyolRNG/evLjxgPT6HfPGcdpoNF+uAzaxWMzceeedMbL8LYCgzJEjR2Lbt28v0HN1dXWxTz75RGe8O8fjysrK2OHDh50QKyoqYl999ZUpLy+Pff31167la3DsWjKuca/mdbjXynn2wx46dCip1wknJ06caPv6+uy0adOSRUVFtrS01La3t/M688QTT1jpi16v7xkyEXS+27s3JnLRc/r8EwsznySddO8CUEbAciegUQGA8s1RAK1ws/uLL74I/PN+C0HGALI7LikpiR09etRo643L4pyRcyqEpHZLOFlWVkaBJQF0EqAmMSFsdXW1PXjwYEKv8dh65/zn6FitjDUbRVbGekLxj83xEyEneIUmfxTLOI719PQ4zYJQAgg0ADi+mQyqqqqCzz//XE1mAIACAgQA3PXyHJ6LQEwmkwG0ggBlvo/nnGD5dyNC7u/v57GCkCTJcWJwcNACyAT6537z7+PGjUt8+eWXClZC2gCTzmLSRWByUnqUJnA1qwJQTFv4VT0XXb906VILrY6Ft4XWyWQBMF8aFxNTqO9wgoa/Cj788EOawEBMYASStAUAqUBAioIE/ftNN93UtGTJkgsg3Kr6+voZAKQS4E4qLCyspHBw78TMjiQSicMAJGJo1sfQqo/Rj52YOIe7u7t3PPvss4d4aXFxcfLYsWMEYxDPSqIfDiyY2gTMrIKWRP8T6L/+tgCA55xwxZRGQpfWdwmxN998M7I68N8B+m/RH/6MTDaeaflMPM/X7rxRBBJmjgs0xMmXwG8wCGBQwOBhPLgW3ABugvAno20DTwMYHeBZq1evXvTyyy/ftnfv3r9DaDttHglA7gIQL7z11lt/uP/++5fi/Z3oy0zwdHA7uAV9bEbLiVEPngCuliCJ4yqRaLdQxn3cpDOhdXMRsQRbLsiSZ7iAyQuWSuRaF+lmC4RGSuOyRoqqYcaLzhA8xDHraQYL0aFCzGrXuUWLFtUsX7585vz58xdgAAuyac9oEbUU2vjGe++998KmTZu2rV+/fh+UZgDamEC/EujzIC4jU+sGIfzEp59+6vtC1USzZcsWPtJ3CRxvAD8a0GXI31zQhAmk9/K5CUyGBCxLEs9QLbYSwJwy0Rxmm1WZGhZpFwbegnYquAPc+dhjj/28t7f3aZixQ3aMEnzcv1555ZVbMbnmS7+ngVtFCxthSutknBwvtaYUEanmippv8jw1i9aGWsuJ2STPIDfBBfBcHUCtkWdRM4u9HNNFn6cMmgCmZjEuHVXAqjGLJkDDGqVjreBzYIZmrlmzZhEc+4NjGaxcxEnGyUZzzvFgItLE09Q3Yry1CGYIYBX8U4WAVe5NYJpYymPyNddcc+7u3bvXQVOf3L9//9/eeeedNdddd9258qwGBGrj5Rmlogy0UMMrAlgvCaWmqR8T+85ZVZELMPAsDpiz154FBHPZSy3EuOgPpyuAHDcBpOBFcxxg0Mp6aNQkHLc899xz12abtDDF+zZs2HA1njXFhBaqRmRaIopRYE7WvdnjS1Ja4XBmkZUKdtaEZqCJHTShhnWeTYBlkgIoGshgRjWQIDUSSDGBPNeKCb/gRM+Dfz1I8GTS10kFqIzKIYpyUsD55Z5IyzQ6kllVyw7KbKEPmHk2A5ZJHoBOA5FatAuIrdI6NzEUeaCa87rc0yhaRxkXmWFonB+AxMXx0pdVUcswqxpkhrQxnL/55pu/D1/wjP0GEgFctWrVlZDDbMiDWsi0ohO/51x++eWXDPU5yFfnikwZ2NFH0lwWDhU43zz6AUikZSaMjqhl9GOdyIV+fyYGHSNN+/bte+aGG264Oh6Pz4Nczgdf8NBDD60Y6v1r165dKHKtp7kU6xYXLHKXvGxYQotl0Ti/gl8M08hcrBgJc9sdd9zxOzjk880oEt7dxxaOvZctkvU+/RsCApcLFhQUVLG6Mpq5YVNT0+J77733/MWLFz+MNOKfOBX74IMPBoZ6/9y5c5vR3z0s5bE0CDYsF6LYHUM1JSdwgRaGTcqvBUg0C1Hri8OBMol2yx8E7e23314+e/bsX0NAlSZPRIA+++yzNw4cOLAL3Pv888/vQpWjFybIJbvoV4w1SbRamzRyzhVuecwWZqwJAmiCj57R2Ng4A6Z+BgCebvJAnChXXHHF2nfffbcDxYXu999/f/Bk7vfqs45RKjOYCCyDHX8xNU2S6gJJ/CJ/5oX5LmJkQspSkc0D0dxihna/9NJLt+M9XeIz6PiZAM8AT0MAwES+TbgVgmrN0rZJqE6einto0qfLc+iDZvP5CNFX0y+jgP2xzQPBEhy4++67bx3q9Y8//vhPTVioYHTKaL1M0q6cAYoDjTVGBiFSAWFuVoss31U+GICwpjfSgyRYe/bsefSRRx75Jd45hyE2BK0gMUojELT7DK210sCJ1CBcr60ETNE5mXCuWiE8Rao4bSKg6Yz6+N777rvvxzt27PhLvkAcCm3cuPFnHDdzP8kHXWSZKyWIQPM0jXkEM/5JMnM7WPwdyQCEITLBguDO9fKhqSLYySJolpYIQp30x09wx0k/q3XlW1a701bFyZJr1spz6j1Am8WStMv7HYjsFwKNHjvKxFSKwFFZRON84NLIRY8KmibVCprM+Jk7d+78sx0BUu1auXLlVcx9RLOmivC0Et8gQh7vgeO2HZDFGujWA8e6x0Ra3WPitj5I9b1cSkkOWAFfwXQ1RBFWC8cMJoidN95441X5NKWZJMCdI7KYIH1PmUpco1URV8IS4EpFQA40E+ZnBO1BOwJE37Vw4cLvUiAimDZZ2pkkJq5WBKpAlXvgRMVbySc5mLj0Wzf9ZHJcuIj3yH0KqgJaQS2V904wqULwFJlQXG6azRAfwcZfbZ7JAy6bxqUiRwVNBlUhJoVmpJWd7uvre9qeItEkMjk1Ut8zUmGnr5IKexpYrKpLZb1YgHHg6JoXW7KuUFhvV5Z37FgDLpOe0jhQvVqrVoJczdUr4bEiRA1kRYimfO7111//IyxZbbZ5okzgOLm84MREwMkgimX2VUuHOdtmoHq9yZ4C0bxIwMHIkCaxXUxAo5goBUw1q0QmkG6fy7bTKlulPFdVwd+Z5XPgR9CcHN72vzIF0IQaqOW8cyTCZb7atWzZsmuRGu23I0w+cDKB2Jf0qJKdZ8dldlcy7DehiZwKx7zBngLRj1122WVdJgy/p8rgCVi0hiWTpfT/gHUiYIZNNmPFw2QU0MHlvq9ngEa3gYrIeUjqvwNegPNXok75qB1B2rx58ypJXdRUErhiHzg1Kerb6LSpbZNRvvqtHSZRy7q7u39hQi1jB1pkMuhCId9TblLL9HExgUEWwEaFbGq9K/A24ZbI9oIaiUBbTTgJzwNzYfV74EXgHyI5XoFV7P/YESBZMnLBiSgSZeWAs7r5yIQoUng0D9SCBs4sVqntMMjzZR0SjbrFQRPO2jTAdHWXs92m72g+nRTVZ2kFxCIQuAbRuA6M7we7du3aSDOZD1NJ4ETjXFRpJDgReaWAEzNVTm2QxLbNDoMYMeLeORLetxrRMhNOCLeiy3dpFCjmSZfkTzdgSgochaQLxDRXlEv7Aw88sCTfhXQPOGcqJYXJrnGcWQROTYI9SWK6gPvmmHBJX32ZalkZfagXGfk7lMcU2XASOfehft+EQVTzunXrLhmN1Y9XX331FpOeDihwTm6B318Ub7mDl9u33a4itK+bIRJmyO0dHR1/wiz5L34eQcH5GFpltyMKQhjcvn277hDO6z7BUyF/NzJCfn9pK7ZixYqV+SymZ5C/Nd7CSiURB7jO0a84AXLJAIJNIoJyu3aRXyVQjR8ScFu3br2tq6vrSRweCYKAe76PIeoiYAMEC1o2iBcObtmyJdq6JmTGKGXbbuiO4UZmmVEgyNHtpob1425qy+8ZuJG2s7PTCa1Qt0BzyYDEXbq8AVFhoqWl5Y+oal+Imy/M9YJt27bdctFFF/0DpvEYliH6cV8/wB/A7wHuN+SyCrWM27Wtt6U619bqMUZp4PH7BIynwowCcf8kd1Pzmwb+RsDHxsnLzXibCgo0stSUgAEF7WsbqiYPZ9pg7kh66qmnfmLCcpDubor8mUl9qqRJ7pj0Z9nI83Eqj3FSipsy3Ej7ZKmnp2eZCVMB+lbKVLcu+O7N+OtvJRL+MgokeK5ed88993S99tprv0Kd7jeyC6nNhJUVRo3M+2qkIl8mEWrhcHYljRFKy21lXJRF80cffbTe5pmoFCaUL2XvIkqVqfWrRTaldW4nsrfzlhUDRjR1TBGkak6g3DKL8fbRa/VD99CbVOR4xpFNLSZrOsBgxKUD3MhKwdo8ESNWLLhejHc1S/3Wbc8zqQJzkNZRk74pyK/XVbLk4y1/TBDW+mIFl1AE7Di11tO0M1HbHHnAaWGiWtYDm2F9Ls4HeLoh1oSWLHNDrJrJKIeLyMoGIYace/fuDRCwuAsR0QTJZJLfovELUQPtcqmDkTAVWsYolAFOFDGO1McJp4Os9zGmSV9RcEtDwnGUBJfCjHWiXllF2Vip/HDsbAcGBg4DjEPZ3oGI3W1uwr1JpBdJxBH/RslsK+Q4iIiyH+f7kZpFH5aY1Ld5WSsV/m/W69wnu/73XLC1Zvfu3UY+7HMPAdDJLJ/YnumUuQk4bYcbgpUCRHxazwyQvwYAia27GccGEagDkccZ5GSEa4myA4RfxYIJ2iAiefc1EBQmAUATwCHx4osvJlyncimEzV4t99evnP+iSfT+znzQH+wZTyoH/T7CSIRJX85gRZZa6IPo69Xvs644WRaFj2M53yxf6Lh4QapUmYvH+rFHsfdPBE5arrEh8tlI/ppd9JGmrpibMExn9F3DVEhCd8cZxxO0lWN/z4y/eKzbMfQjDz+d+paGSjZV2YkCNwEvbcXcA9L9Gw9qpP5LD2n1bxUM7aVgXOHdm/nvOqIVE5Pjm7izVVNGjDRQofDuuusu91271gsZwMm/+ODPbPFCzn+nwRiBrcYJ+jqT/h8dcv4nh/8BSODnaEK8/YsAAAAASUVORK5CYII=";

    /**
     * Places one arrow at the right edge of parent, vertically centred, sized from
     * getScrollIconWidth (default 16 dp) by getButtonWidth (default 25 dp). Each larger num shifts
     * the arrow one step of getButtonHeight (default 15 dp) further left, so arrowImg3 ends up
     * leftmost. That is why the texts anchor LEFT_OF arrowImage3ViewId.
     */
    private void addArrowView(final ImageView view, int num, ViewGroup parent) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        int width = getConfig().getScrollIconWidth();
        if (width <= 0) {
            width = dip2px(getContext(), 16);
        }
        int height = getConfig().getButtonWidth();
        if (height <= 0) {
            height = dip2px(getContext(), 25);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        int arrowMargin = getConfig().getButtonHeight();
        if (arrowMargin <= 0) {
            arrowMargin = dip2px(getContext(), 15);
        }
        // Example: a container width of 600 px gives a base of 48 px; with a 45 px step, num 0, 1
        // and 2 get margins of 48, 93 and 138 px. The int cast truncates the 8 % part.
        params.rightMargin = (int) (this.getContainerWidth() * 0.08) + num * arrowMargin;
        addViewIfNeed(parent, view, params);
    }

    /**
     * Adds a full-width view along the widget's bottom edge. Its height is getGuideSpacing
     * (default 240 dp), it is lifted by getGuideDelay, and it fades from half-alpha black at the
     * bottom to transparent at the top.
     */
    private void addBottomShadowView(Context context) {
        View bottomView = new View(getContext());
        int height = getConfig().getGuideSpacing();
        if (height <= 0) {
            height = dip2px(context, 240);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = getConfig().getGuideDelay();
        bottomView.setLayoutParams(params);
        // The colours are ARGB: 0x7F alpha is about 50 % black at the bottom end and 0x00 is fully
        // transparent at the top end.
        GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x7F000000, 0x00000000});
        bottomView.setBackgroundDrawable(mDrawable);
        addViewIfNeed(this, bottomView, params);
    }

    /**
     * Adds the guide arrow centred above the phone icon. It returns early when the phone bitmap
     * cannot be decoded, when the guide icon type is 1, or when buttonContainer does not exist
     * yet. Calling getGuideIconBottomIcon decodes that bitmap as a side effect.
     */
    private void addGuideIconArrow(Context context) {
        if (getGuideIconBottomIcon() == null || getConfig().getShakeScrollGuideIconType() == 1) {
            return;
        }
        if (buttonContainer == null) {
            return;
        }
        // The view is reused across calls; addViewIfNeed keeps it from being added a second time,
        // so repeated calls only refresh its bitmap.
        if (guideIconArrow == null) {
            guideIconArrow = new ImageView(context);
        }

        int guideBottomMargin = getGuideIconMargin(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(context, 55),
                dip2px(context, 21));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Stacks the arrow above the phone icon: the phone's bottom margin plus 47 dp of phone
        // height plus a 5 dp gap.
        params.bottomMargin =
                guideBottomMargin + buttonContainerHeight + dip2px(context, 47) + dip2px(context, 5)
                        + ((LayoutParams) buttonContainer.getLayoutParams()).bottomMargin;

        guideIconArrow.setImageBitmap(getGuideIconTopIcon());
        guideIconArrow.setScaleType(ImageView.ScaleType.FIT_XY);
        addViewIfNeed(this, guideIconArrow, params);
    }

    /**
     * Adds the phone guide icon, 37 by 47 dp, horizontally centred and sitting directly on top of
     * the button container. It is skipped when the arrow bitmap cannot be decoded or the guide
     * type is 1. It reads buttonContainer's layout params without a null check, which relies on
     * addButtonContainer having run first, as addWidgetView ensures.
     */
    private void addGuideIconPhone(Context context) {
        if (getGuideIconTopIcon() == null || getConfig().getShakeScrollGuideIconType() == 1) {
            return;
        }
        if (guideIconPhone == null) {
            guideIconPhone = new ImageView(context);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(context, 37),
                dip2px(context, 47));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int marginBottom = getGuideIconMargin(context);
        // Example at density 3 with scale factor 1: a 36 dp guide margin is 108 px, a 67 dp height
        // is 201 px and a 61 dp container margin is 183 px, giving a bottom margin of 492 px.
        params.bottomMargin =
                marginBottom + buttonContainerHeight + ((LayoutParams) buttonContainer.getLayoutParams()).bottomMargin;

        Log.d(TAG, buttonContainerHeight + "__" + marginBottom + "__"
                + ((LayoutParams) buttonContainer.getLayoutParams()).bottomMargin);

        guideIconPhone.setImageBitmap(getGuideIconBottomIcon());
        guideIconPhone.setScaleType(ImageView.ScaleType.FIT_XY);
        addViewIfNeed(this, guideIconPhone, params);
        // Posting defers the animator until the view has been queued onto the UI thread. The four
        // keyframes are spread evenly over 2000 ms, so the phone tilts to 45 degrees in about 667
        // ms, holds for about 667 ms, returns, and repeats until destroy or a type 3 state change
        // cancels it.
        guideIconPhone.post(new Runnable() {
            @Override
            public void run() {
                rotateAnim = ObjectAnimator.ofFloat(guideIconPhone, "rotation", 0F, 45.0F, 45.0F, 0.0F);
                rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnim.setDuration(2000);
                rotateAnim.start();
            }
        });
    }

    /**
     * Each view gets its own try, so a failure on one view still lets the remaining views be
     * processed; null entries are skipped.
     */
    private static void destroyDrawingCache(View... views) {
        for (View view : views) {
            if (view != null) {
                try {
                    view.destroyDrawingCache();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Generates a value suitable for use in View#setId(int). This value will not collide with ID values
     * generated at build-time by aapt for R.id.
     *
     * @return a generated ID value
     */
    private static int generateCompatViewId() {
        // From API 17 the platform generator is used; below that, the compare-and-set loop on the
        // shared counter hands out IDs.
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        } else {
            AtomicInteger sNextGeneratedId = ShakeScrollWidget.sNextGeneratedId;
            while (true) {
                int result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) {
                    // Roll over to 1, not 0.
                    newValue = 1;
                }
                // If another thread advanced the counter between get and compareAndSet, the loop
                // retries, so concurrent callers never receive the same value. The pre-increment
                // value is returned, so the first ID is 1.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    /**
     * Width of the scrolling area, taken directly from getButtonSpacing with no dp fallback; arrow
     * margins, mask width, text margin and scroll clipping are all derived from it.
     */
    private int getContainerWidth() {
        return getConfig().getButtonSpacing();
    }

    /**
     * Decodes once and caches the result; destroy later recycles the cached bitmap.
     */
    private Bitmap getGuideIconBottomIcon() {
        if (guideIconBottomIcon == null) {
            guideIconBottomIcon = BitmapUtils2.decodeBase64(PHONE_ICON);
        }
        return guideIconBottomIcon;
    }

    /**
     * Only exactly 0 falls back to 36 dp. Negative configured values pass through, unlike the <= 0
     * checks used for the other sizes.
     */
    private int getGuideIconMargin(Context context) {
        int margin = getConfig().getGuideIconMargin();
        if (margin == 0) {
            margin = dip2px(context, 36);
        }

        return margin;
    }

    private Bitmap getGuideIconTopIcon() {
        if (guideIconTopIcon == null) {
            guideIconTopIcon = BitmapUtils2.decodeBase64(ROLL_ARROW);
        }
        return guideIconTopIcon;
    }

    /**
     * Skips null or already recycled bitmaps and wraps each recycle in its own try, so one failure
     * does not stop the rest.
     */
    private static void recycleBitmap(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                try {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cycles the three arrow bitmaps across the three arrow views. A linear integer animator runs
     * from 0 to 10 over 1000 ms and repeats forever. Only values 3, 6 and 9 act, at roughly 300,
     * 600 and 900 ms. Several frames can land on the same integer; they reapply the same bitmaps,
     * which is harmless.
     */
    private void startArrowAnim() {
        arrowAnim = ValueAnimator.ofInt(0, 10);
        arrowAnim.setDuration(1000);
        arrowAnim.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnim.setInterpolator(new LinearInterpolator());
        arrowAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The update listener does nothing until all three views and all three bitmaps
                // exist.
                if (arrowImg1 == null || arrowImg2 == null || arrowImg3 == null || arrowBitmap1 == null
                        || arrowBitmap2 == null || arrowBitmap3 == null) {
                    return;
                }
                int p = (int) animation.getAnimatedValue();
                // Example: the frames start as (1, 2, 3), become (2, 3, 1) at 3, (3, 1, 2) at 6,
                // and return to (1, 2, 3) at 9, so the highlight appears to travel along the row.
                if (p == 3) {
                    arrowImg1.setImageBitmap(arrowBitmap2);
                    arrowImg2.setImageBitmap(arrowBitmap3);
                    arrowImg3.setImageBitmap(arrowBitmap1);
                } else if (p == 6) {
                    arrowImg1.setImageBitmap(arrowBitmap3);
                    arrowImg2.setImageBitmap(arrowBitmap1);
                    arrowImg3.setImageBitmap(arrowBitmap2);
                } else if (p == 9) {
                    arrowImg1.setImageBitmap(arrowBitmap1);
                    arrowImg2.setImageBitmap(arrowBitmap2);
                    arrowImg3.setImageBitmap(arrowBitmap3);
                }
            }
        });
        arrowAnim.start();
    }

    /**
     * Lazily creates the three arrow views, giving only the third one the fixed ID that the texts
     * anchor to. It decodes each frame once, shows them in order, places them with steps 0, 1 and
     * 2 in subContainer, and starts the cycling animation. Must run before addMainTextView and
     * addSubTextView so that their LEFT_OF rule finds arrowImg3 in the same parent.
     */
    public void addArrowViews(Context context, final ViewGroup subContainer) {
        if (arrowImg1 == null) {
            arrowImg1 = new ImageView(context);
        }
        if (arrowImg2 == null) {
            arrowImg2 = new ImageView(context);
        }
        if (arrowImg3 == null) {
            arrowImg3 = new ImageView(context);
            arrowImg3.setId(arrowImage3ViewId);
        }

        if (arrowBitmap1 == null) {
            arrowBitmap1 = BitmapUtils2.decodeBase64(ARROW1);
        }
        if (arrowBitmap2 == null) {
            arrowBitmap2 = BitmapUtils2.decodeBase64(ARROW2);
        }
        if (arrowBitmap3 == null) {
            arrowBitmap3 = BitmapUtils2.decodeBase64(ARROW3);
        }
        arrowImg1.setImageBitmap(arrowBitmap1);
        arrowImg2.setImageBitmap(arrowBitmap2);
        arrowImg3.setImageBitmap(arrowBitmap3);
        // The loop index serves both to pick the image and as the step count passed to
        // addArrowView.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                addArrowView(arrowImg1, i, subContainer);
            } else if (i == 1) {
                addArrowView(arrowImg2, i, subContainer);
            } else {
                addArrowView(arrowImg3, i, subContainer);
            }
        }
        startArrowAnim();
    }

    /**
     * Creates and styles the rounded button bar and wires its click handler. Left and right
     * margins come from config with a 24 dp fallback; the bottom margin comes from
     * getScrollButtonHeight with a 61 dp fallback.
     */
    public void addButtonContainer(final Context context) {
        Log.d(TAG, "addButtonContainer");
        if (buttonContainer == null) {
            buttonContainer = new RelativeLayout(context);
        }
        // The height only grows: with 201 px preset, a getButtonBottomMargin value of 240 raises
        // it to 240, while 150 leaves it at 201.
        if (getConfig().getButtonBottomMargin() > buttonContainerHeight) {
            buttonContainerHeight = getConfig().getButtonBottomMargin();
        }
        int leftMargin = getConfig().getButtonLeftMargin();
        if (leftMargin <= 0) {
            leftMargin = dip2px(context, 24);
        }
        int rightMargin = getConfig().getButtonRightMargin();
        if (rightMargin <= 0) {
            rightMargin = dip2px(context, 24);
        }
        int bottomMargin = getConfig().getScrollButtonHeight();
        if (bottomMargin <= 0) {
            bottomMargin = dip2px(context, 61);
        }
        Log.d(TAG, "rightMargin:" + rightMargin + "   leftMargin:" + leftMargin);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                buttonContainerHeight);
        params.rightMargin = rightMargin;
        params.leftMargin = leftMargin;
        params.bottomMargin = bottomMargin;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addViewIfNeed(this, buttonContainer, params);
        // #CC424242 is dark grey at 0xCC alpha, about 80 % opaque. It is used for both colours,
        // with stroke width 0 and a 33.5 dp corner radius; updateUI later swaps in the highlight
        // colour.
        GradientDrawable mDrawable =
                BitmapUtils2.createRoundRectDrawable(Color.parseColor("#CC424242"), Color.parseColor("#CC424242"), 0,
                        dip2px(context, 33.5f));
        buttonContainer.setBackground(mDrawable);
        buttonContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event collector's before and after hooks bracket the jump so that the click
                // is reported around it; jump type 1 suppresses the click jump, but the click is
                // still reported.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (onJumpListener != null && getConfig().getShakeScrollJumpType() != 1) {
                    onJumpListener.jump(2);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * The view is always created, but it is attached only once shakeScrollView exists, because the
     * left margin subtracts the ball radius. The margin is 23 % of the container width minus the
     * radius; for example, 600 px width and a 30 px radius give 138 - 30 = 108 px. The top margin
     * is 15 % of the height, so 201 px gives 30 px.
     */
    public void addMainTextView(Context context, ViewGroup subContainer) {
        if (mainTextView == null) {
            mainTextView = new TextView(context);
        }
        if (shakeScrollView == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = getTextMarginLeft() - shakeScrollView.getScrollBallRadius();
        params.topMargin = (int) (buttonContainerHeight * 0.15);
        params.addRule(RelativeLayout.LEFT_OF, arrowImage3ViewId);

        mainTextView.setMaxLines(1);
        mainTextView.setEllipsize(TextUtils.TruncateAt.END);
        mainTextView.setText(getConfig().getMainContent());
        mainTextView.setTextColor(Color.parseColor("#FFFFFF"));
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        addViewIfNeed(subContainer, mainTextView, params);
    }

    /**
     * Sizes the mask as the container width minus the ball radius (600 - 30 = 570 px, for
     * example), at full height and right-aligned inside buttonContainer. It dereferences
     * shakeScrollView unchecked, so addShakeScrollView must have created it first.
     */
    public void addMaskContainer(Context context) {
        if (buttonMaskContainer == null) {
            buttonMaskContainer = new RelativeLayout(context);
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(getContainerWidth() - shakeScrollView.getScrollBallRadius(),
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addViewIfNeed(buttonContainer, buttonMaskContainer, params);
    }

    /**
     * The view is created even when buttonContainer is missing, but it is added, registered and
     * configured only when the container exists. Its height is 90 % of buttonContainerHeight,
     * truncated: 201 px gives 180 px. Registering this widget as its listener is what routes all
     * scroll events through this class.
     */
    public void addShakeScrollView(final Context context) {
        if (shakeScrollView == null) {
            shakeScrollView = new ShakeScrollView(context, getConfig());
        }
        if (buttonContainer == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (buttonContainerHeight * 0.9));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = dip2px(context, 4);
        params.rightMargin = dip2px(context, 4);
        addViewIfNeed(buttonContainer, shakeScrollView, params);
        shakeScrollView.setShakeScrollListener(this);
        shakeScrollView.setDegreeA(getConfig().getDegreeA());
        shakeScrollView.setDegreeB(getConfig().getDegreeB());
        shakeScrollView.setScrollTotalTime(getConfig().getScrollTotalTime());
        if (getConfig().getShakeScrollJumpType() == 2) {
            shakeScrollView.setNeedScroll(false);//break scroll
        }
    }

    /**
     * Mirrors addMainTextView for the second line: the same left margin and LEFT_OF anchor,
     * aligned to the parent bottom, 14 dip, with a bottom margin of 15.6 % of the height (201 px
     * gives 31 px).
     */
    public void addSubTextView(Context context, ViewGroup subContainer) {
        if (subTextView == null) {
            subTextView = new TextView(context);
        }
        if (shakeScrollView == null) {
            return;
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.leftMargin = getTextMarginLeft() - shakeScrollView.getScrollBallRadius();
        params.bottomMargin = (int) (buttonContainerHeight * 0.156);
        params.topMargin = dip2px(context, 1);
        params.addRule(RelativeLayout.LEFT_OF, arrowImage3ViewId);
        subTextView.setText(getConfig().getSubContent());
        subTextView.setMaxLines(1);
        subTextView.setEllipsize(TextUtils.TruncateAt.END);
        subTextView.setTextColor(Color.parseColor("#FFFFFF"));
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addViewIfNeed(subContainer, subTextView, params);
    }

    /**
     * Adds the child only when the container is non-null and the child is not already among its
     * direct children, so the add steps can be repeated. On a skip, the given params are ignored
     * and the child keeps its existing ones.
     */
    public void addViewIfNeed(ViewGroup container, View childView, RelativeLayout.LayoutParams params) {
        if (container != null && container.indexOfChild(childView) == -1) {
            container.addView(childView, params);
        } else {
            Log.d(TAG, "is already add ");
        }
    }

    /**
     * Order matters: the height is fixed before the button container, which may raise it. The
     * button container must exist before the ShakeScrollView is added to it, and the
     * ShakeScrollView before the mask, whose width needs the ball radius. The guides read the
     * container's margins, and the arrows must precede the texts that anchor to arrowImg3.
     */
    public void addWidgetView(Context context) {
        Log.d(TAG, "addWidgetView");
        buttonContainerHeight = dip2px(context, 67f);

        addBottomShadowView(context);
        addButtonContainer(context);
        addShakeScrollView(getContext());
        addMaskContainer(getContext());
        addGuideIconPhone(getContext());
        addGuideIconArrow(getContext());
        addArrowViews(getContext(), buttonMaskContainer);
        addMainTextView(getContext(), buttonMaskContainer);
        addSubTextView(getContext(), buttonMaskContainer);
    }

    /**
     * Tears down in order: optionally clears the button container, destroys the ShakeScrollView,
     * cancels both animators, clears isMove so late distance callbacks are ignored, then drops
     * drawing caches and recycles every decoded bitmap. Everything sits in one try, so an
     * exception stops the remaining steps and is only logged.
     */
    public void destroy() {
        try {
            if (shakeScrollView != null) {
                // When the config reports the sensor as paused and the container has children, the
                // first child is hidden before all of the container's views are removed.
                if (getConfig().isSensorPaused()) {
                    if (buttonContainer != null && buttonContainer.getChildCount() > 0) {
                        View childView = buttonContainer.getChildAt(0);
                        if (childView != null) {
                            childView.setVisibility(View.GONE);
                            buttonContainer.removeAllViews();
                        }
                    }
                }
                shakeScrollView.destroy();
            }

            if (arrowAnim != null) {
                arrowAnim.cancel();
                // Removing the update listener as well keeps the frame-swapping callback from
                // touching the arrow views after teardown.
                arrowAnim.removeAllUpdateListeners();
                arrowAnim = null;
            }
            if (rotateAnim != null) {
                rotateAnim.cancel();
                rotateAnim = null;
            }
            this.isMove = false;

            destroyDrawingCache(shakeScrollView, mainTextView, subTextView, guideIconPhone, guideIconArrow,
                    buttonContainer, buttonMaskContainer);
            recycleBitmap(arrowBitmap1, arrowBitmap2, arrowBitmap3, guideIconTopIcon, guideIconBottomIcon);
        } catch (Throwable t) {
            Log.e(TAG, "destroy error");
        }
    }

    /**
     * Converts dp with BitmapUtils2 and then divides by the config scale factor when a config is
     * set. Example: 67 dp at density 3 gives 201 px, and a factor of 1.5 makes it 134 px. The
     * one-argument constructor reaches its first call before any default config exists, so that
     * value is not divided.
     */
    public int dip2px(Context paramContext, float paramFloat) {
        int paramValue = BitmapUtils2.dip2px(paramContext, paramFloat);
        if (config != null) {
            return (int) (paramValue / config.getScaleFactor());
        }
        return paramValue;
    }

    /**
     * Lazily installs a default ShakeScrollConfig, so callers never receive null; a config passed
     * to the constructor takes precedence.
     */
    public ShakeScrollConfig getConfig() {
        if (this.config == null) {
            config = new ShakeScrollConfig();
        }
        return config;
    }

    public int getDegreeA() {
        return getConfig().getDegreeA();
    }

    public int getDegreeB() {
        return getConfig().getDegreeB();
    }

    /**
     * Returns -1 until the ShakeScrollView has reported onInit.
     */
    public double getInitDegree() {
        return initDegree;
    }

    /**
     * Returns 0 before the ShakeScrollView exists; otherwise it delegates to the view.
     */
    public double getMaxRightRelativeDegree() {
        if (shakeScrollView == null) {
            return 0d;
        }
        return shakeScrollView.getMaxRightRelativeDegree();
    }

    public int getScrollTotalTime() {
        return getConfig().getScrollTotalTime();
    }

    /**
     * 23 % of the container width, truncated: 600 px gives 138 px. Used as the base text offset
     * both at layout time and during scrolling.
     */
    public int getTextMarginLeft() {
        return (int) (getContainerWidth() * 0.23);
    }

    /**
     * Hides the widget immediately on the main thread and otherwise posts the change. clearIcon
     * runs on the calling thread straight away, so off the main thread it can happen before the
     * posted visibility change.
     */
    public void invisibleAndClear() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setVisibility(INVISIBLE);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(INVISIBLE);
                }
            });
        }
        if (shakeScrollView != null) {
            shakeScrollView.clearIcon();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Pure pass-through: angle updates are only forwarded to the external listener.
     */
    @Override
    public void onDegreeChanged(double degree, double relativeDegree) {
        if (shakeScrollListener != null) {
            shakeScrollListener.onDegreeChanged(degree, relativeDegree);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Stores the degree before forwarding it, so a listener registered later through
     * setShakeScrollListener still receives it.
     */
    @Override
    public void onInit(double initDegree) {
        this.initDegree = initDegree;
        if (shakeScrollListener != null) {
            shakeScrollListener.onInit(initDegree);
        }
    }

    /**
     * The external listener hears about completion first, then updateUI posts the highlight and
     * hides the arrows, and only then does jump(1) fire.
     */
    @Override
    public void onScrollComplete() {
        if (shakeScrollListener != null) {
            shakeScrollListener.onScrollComplete();
        }
        updateUI();
        if (onJumpListener != null) {
            onJumpListener.jump(1);
        }
    }

    /**
     * Ignored until MOVE_RIGHT has been seen. The external listener receives every distance, even
     * ones wider than the container. The mask shrinks to the container width minus the distance,
     * while the text margin drops by the same amount. For example, 600 px width and 200 px
     * distance give a 400 px mask and a text margin of 138 - 200 = -62 px. The texts keep their
     * on-screen position as the mask's left edge moves right.
     */
    @Override
    public void onScrollDistance(final int distance, final int isSensitivity) {
        if (!isMove) {
            return;
        }
        try {
            if (shakeScrollListener != null) {
                shakeScrollListener.onScrollDistance(distance, isSensitivity);
            }
            if (buttonMaskContainer != null && buttonContainer != null && mainTextView != null
                    && subTextView != null) {
                final int width = getContainerWidth() - distance;
                // Once the distance exceeds the container width, no update is posted, so the mask
                // keeps the last width it was given.
                if (width < 0) {
                    return;
                }
                // The changes are applied on the UI thread. Each post captures its own final
                // distance and width, so queued updates apply in order.
                buttonMaskContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "dis" + distance + "wid:" + width);
                        int newLeftMargin = -distance + getTextMarginLeft();
                        ViewGroup.LayoutParams layoutParams = buttonMaskContainer.getLayoutParams();
                        LayoutParams titleParams = (LayoutParams) mainTextView.getLayoutParams();
                        titleParams.leftMargin = newLeftMargin;
                        LayoutParams subtitleParams = (LayoutParams) subTextView.getLayoutParams();
                        subtitleParams.leftMargin = newLeftMargin;
                        layoutParams.width = width;
                        buttonMaskContainer.setLayoutParams(layoutParams);
                        mainTextView.requestLayout();
                        subTextView.requestLayout();
                    }
                });
            }
        } catch (Throwable t) {
            Log.i(TAG, "onScrollDistance error", t);
        }
    }

    /**
     * MOVE_RIGHT switches on distance tracking; nothing here switches it off. Every state is
     * forwarded. With guide type 3, any state change hides both guide icons and stops the phone
     * rotation. Visibility is checked on the calling thread but changed through a post.
     */
    @Override
    public void onScrollStateChanged(ShakeScrollState state) {
        try {
            if (state == ShakeScrollState.MOVE_RIGHT) {
                isMove = true;
            }
            if (shakeScrollListener != null) {
                shakeScrollListener.onScrollStateChanged(state);
            }
            if (getConfig().getShakeScrollGuideIconType() == 3 && guideIconArrow != null
                    && guideIconArrow.getVisibility() != GONE) {
                guideIconArrow.post(new Runnable() {
                    @Override
                    public void run() {
                        guideIconArrow.setVisibility(GONE);
                    }
                });
            }
            if (getConfig().getShakeScrollGuideIconType() == 3 && guideIconPhone != null
                    && guideIconPhone.getVisibility() != GONE) {
                guideIconPhone.post(new Runnable() {
                    @Override
                    public void run() {
                        guideIconPhone.setVisibility(GONE);
                    }
                });
            }
            if (getConfig().getShakeScrollGuideIconType() == 3 && rotateAnim != null) {
                rotateAnim.cancel();
            }
        } catch (Throwable t) {
            Log.e(TAG, "onScrollStateChanged error", t);
        }
    }

    /**
     * No-op until the ShakeScrollView exists.
     */
    public void pause() {
        if (shakeScrollView != null) {
            shakeScrollView.pause();
        }
    }

    /**
     * No-op until the ShakeScrollView exists.
     */
    public void resume() {
        if (shakeScrollView != null) {
            shakeScrollView.resume();
        }
    }

    /**
     * A null callback is ignored, so once a callback is set it cannot be cleared through this
     * method.
     */
    public void setOnJumpListener(JumpCallback callback) {
        if (callback == null) {
            return;
        }
        onJumpListener = callback;
    }

    /**
     * A null listener is ignored. If onInit has already stored a degree, it is replayed at once,
     * so the listener does not miss the initial angle.
     */
    public void setShakeScrollListener(ShakeScrollView.ScrollListener shakeScrollListener) {
        if (shakeScrollListener == null) {
            return;
        }
        this.shakeScrollListener = shakeScrollListener;
        if (initDegree != -1) {
            this.shakeScrollListener.onInit(initDegree);
        }
    }

    /**
     * Marks completion. The button is repainted with the highlight colour only when it is
     * non-zero; otherwise the grey background stays. The arrow animator is cancelled and all three
     * arrows are hidden through posts. The colour is read again inside the post, so the value
     * current at run time is used.
     */
    public void updateUI() {
        try {
            if (buttonContainer != null && getContext() != null
                    && getConfig().getBackgroundHighLightColor() != 0) {
                buttonContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int color = getConfig().getBackgroundHighLightColor();
                        GradientDrawable mDrawable = BitmapUtils2.createRoundRectDrawable(color, color, 0,
                                dip2px(getContext(), 33.5f));
                        buttonContainer.setBackground(mDrawable);
                    }
                });
            }
            if (arrowAnim != null) {
                // Only cancelled here, not released; destroy later removes its update listener and
                // clears the reference.
                arrowAnim.cancel();
            }
            if (arrowImg1 != null) {
                arrowImg1.post(new Runnable() {
                    @Override
                    public void run() {
                        arrowImg1.setVisibility(INVISIBLE);
                    }
                });
            }
            if (arrowImg2 != null) {
                arrowImg2.post(new Runnable() {
                    @Override
                    public void run() {
                        arrowImg2.setVisibility(INVISIBLE);
                    }
                });
            }
            if (arrowImg3 != null) {
                arrowImg3.post(new Runnable() {
                    @Override
                    public void run() {
                        arrowImg3.setVisibility(INVISIBLE);
                    }
                });
            }
        } catch (Throwable t) {
            Log.e(TAG, "updateUI error", t);
        }
    }

    /**
     * The config is assigned before addWidgetView, so every getter and dp conversion during the
     * build uses it. A null config leads getConfig to install a default.
     */
    public ShakeScrollWidget(Context context, ShakeScrollConfig config) {
        super(context);
        this.config = config;
        this.isAdded = false;
        Log.i(TAG, "config:" + config);
        addWidgetView(context);
    }

    /**
     * Builds the full view tree with a default config created lazily by getConfig.
     */
    public ShakeScrollWidget(Context context) {
        super(context);
        addWidgetView(context);
    }

    /**
     * Unlike the other two constructors, this one and the next build no children; addWidgetView
     * has to be called explicitly before the widget shows anything.
     */
    public ShakeScrollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShakeScrollWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
