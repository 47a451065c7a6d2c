/*
 * Shared base for the seat components. onCreate takes the ViewStub it is given, inflates the seat
 * layout, looks up the container, tip and background views, and posts a task that records the
 * root's width and height after layout. updateSeat rewrites the status text of every SeatItem in
 * seatItems whose uid matches, choosing between accepted, waiting and blank. The static accessors
 * are what the posted Runnable uses to read rootView and store the sizes.
 */
package com.tencent.ilive.chataudienceseatcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ilive.chataudienceseatcomponentinterface.AudienceSeatComponent;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public abstract class BaseSeatComponentImpl extends UIBaseComponent implements AudienceSeatComponent {

    public Context context;
    public FrameLayout container;
    /**
     * While this is null, updateSeat returns at once without touching any view.
     */
    public List<SeatItem> seatItems;
    public View seatBg;
    public View seatTip;
    /**
     * rootWidth and rootHeight stay 0 until the Runnable posted in onCreate has run.
     */
    public int rootWidth;
    public AudienceSeatComponent.Listener listener;
    public int rootHeight;
    public View rootView;
    public boolean showing;
    public float offset;
    public int minPosition;
    public int count;

    public BaseSeatComponentImpl() {
        // If a redirector takes the constructor, the defaults below are skipped, which leaves
        // minPosition at the Java default of 0 instead of Integer.MAX_VALUE.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33853, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.showing = false;
        this.offset = 0.0f;
        this.minPosition = Integer.MAX_VALUE;
        this.count = 0;
    }

    /**
     * Writes rootWidth and returns the same value, so the Runnable can set the field through one
     * call.
     */
    public static int storeWidth(BaseSeatComponentImpl impl, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33853, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, impl, i);
        }
        impl.rootWidth = i;
        return i;
    }

    public static View rootViewOf(BaseSeatComponentImpl impl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33853, (short) 14);
        if (redirector != null) {
            return (View) redirector.redirect((short) 14, impl);
        }
        return impl.rootView;
    }

    public static int storeHeight(BaseSeatComponentImpl impl, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33853, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, impl, i);
        }
        impl.rootHeight = i;
        return i;
    }

    /**
     * One seat's row state: the TextView that updateSeat writes to, the uid it is matched against,
     * and whether the seat counts as accepted.
     */
    public static class SeatItem {
        public TextView statusText;
        public long uid;
        public boolean accepted;

        public SeatItem() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33852, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            this.accepted = false;
        }

        public static long getUid(SeatItem seatItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33852, (short) 12);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 12, seatItem);
            }
            return seatItem.uid;
        }

        public static boolean isAccepted(SeatItem seatItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33852, (short) 19);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 19, seatItem);
            }
            return seatItem.accepted;
        }

        public static TextView getStatusText(SeatItem seatItem) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33852, (short) 15);
            if (redirector != null) {
                return (TextView) redirector.redirect((short) 15, seatItem);
            }
            return seatItem.statusText;
        }
    }

    @Override // com.tencent.ilive.chataudienceseatcomponentinterface.AudienceSeatComponent
    public void setSeatListener(AudienceSeatComponent.Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33853, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        this.listener = listener;
    }

    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33853, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        super.onCreate(view);
        this.context = view.getContext();
        // The view must be a ViewStub, or this cast throws ClassCastException. A stub can be
        // inflated only once, so onCreate must not run twice on the same stub.
        ViewStub viewStub = (ViewStub) view;
        viewStub.setLayoutResource(SeatLayoutIds.seatComponentLayout);
        this.rootView = viewStub.inflate();
        // Views are looked up on the inflated root, not on the stub, because inflate removes the
        // stub from the hierarchy.
        this.container = (FrameLayout) this.rootView.findViewById(SeatViewIds.containerId);
        this.seatTip = this.rootView.findViewById(SeatViewIds.tipViewId);
        this.seatBg = this.rootView.findViewById(SeatViewIds.bgViewId);
        // Record the inflated root's size once it has been laid out
        this.rootView.post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33849, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseSeatComponentImpl.this);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33849, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Reading the sizes directly in onCreate would give 0, because the freshly
                // inflated view has not been laid out yet.
                BaseSeatComponentImpl impl = BaseSeatComponentImpl.this;
                BaseSeatComponentImpl.storeWidth(impl, BaseSeatComponentImpl.rootViewOf(impl).getWidth());
                BaseSeatComponentImpl impl1 = BaseSeatComponentImpl.this;
                BaseSeatComponentImpl.storeHeight(impl1, BaseSeatComponentImpl.rootViewOf(impl1).getHeight());
            }
        });
    }

    @Override // com.tencent.ilive.chataudienceseatcomponentinterface.AudienceSeatComponent
    public void updateSeat(String str, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33853, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, str, Long.valueOf(j)});
            return;
        }
        if (this.seatItems == null) {
            return;
        }
        // str must be non-null because it is the receiver of equals. It is matched against the
        // decimal text of each uid, and every matching item is updated, so seats sharing a uid all
        // change.
        for (SeatItem seatItem : this.seatItems) {
            if (str.equals(String.valueOf(SeatItem.getUid(seatItem)))) {
                // An accepted seat shows acceptText whatever the value of j.
                if (SeatItem.isAccepted(seatItem)) {
                    SeatItem.getStatusText(seatItem).setText(SeatStringIds.acceptText);
                } else if (j > 15) {
                    SeatItem.getStatusText(seatItem).setText(SeatStringIds.waitingText);
                } else {
                    SeatItem.getStatusText(seatItem).setText("");
                }
            }
        }
    }
}
