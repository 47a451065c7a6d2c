/*
 * A LayoutInflater that resolves bare view tag names against a fixed list of framework packages.
 * When built from an AppCompatActivity, it reuses that activity inflater's factory so tags go
 * through the same view creation. cloneInContext builds a fresh instance, so the factory is taken
 * again from the new context rather than copied. It also serves as the ViewInflater that
 * AsyncInflater calls with a context, resource, parent and attach flag.
 */
package com.tencent.news.infalter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CompatLayoutInflater extends LayoutInflater implements ViewInflater {
    /**
     * Searched in order by onCreateView; assigned by the static block unless a redirector handles
     * initialization.
     */
    public static String[] classPrefixes;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31297, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
        } else {
            classPrefixes = new String[]{"android.widget.", "android.webkit.", "android.app."};
        }
    }

    public CompatLayoutInflater(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31297, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        if (context instanceof AppCompatActivity) {
            final Activity activity = (AppCompatActivity) context;
            final LayoutInflater.Factory factory = activity.getLayoutInflater().getFactory();
            LayoutInflater.Factory2 factory2 = activity.getLayoutInflater().getFactory2();
            // A Factory2 is preferred when set; otherwise the plain Factory is wrapped so that the
            // parent argument is dropped and name, context and attributes are passed through.
            // Contexts that are not an AppCompatActivity get no factory at all.
            if (factory2 == null) LayoutInflaterCompat.setFactory(this, new LayoutInflaterFactory() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(31296, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, CompatLayoutInflater.this, factory);
                    }
                }

                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31296, (short) 2);
                    if (redirector != null) {
                        return (View) redirector.redirect((short) 2, this, parent, name, context, attrs);
                    }
                    return factory.onCreateView(name, context, attrs);
                }
            });
            else LayoutInflaterCompat.setFactory2(this, factory2);
        }
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31297, (short) 2);
        return redirector != null ? (LayoutInflater) redirector.redirect((short) 2, (Object) this, (Object) newContext) : new CompatLayoutInflater(newContext);
    }

    @Override
    public View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31297, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, (Object) this, name, attrs);
        }
        // For a tag such as TextView, android.widget.TextView is tried first; a
        // ClassNotFoundException or a null view moves on to the next prefix, and the base class
        // gets the name only after all three fail.
        for (String prefix : classPrefixes) {
            try {
                View view = createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (ClassNotFoundException e) {
                // In this case we want to let the base class take a crack
                // at it.
            }
        }
        return super.onCreateView(name, attrs);
    }

    @Nullable
    @Override
    public View inflate(@NonNull Context context, int resource, @Nullable ViewGroup root, boolean attachToRoot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31297, (short) 3);
        // The base inflate works with this inflater's own context, which is the one given to the
        // constructor or to cloneInContext.
        return redirector != null ? (View) redirector.redirect((short) 3, this, context, Integer.valueOf(resource), root, Boolean.valueOf(attachToRoot))
                : super.inflate(resource, root, attachToRoot);
    }

}
