// Stand-in for LoadSir's LoadService (com.kingja.loadsir): swaps a view for its state pages in place.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.kingja.loadsir.callback.Callback;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final View successView;
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Callback current;

    LoadService(View target, Callback.OnReloadListener onReloadListener, List<Callback> templates) {
        this.successView = target;
        this.context = target.getContext();
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback template : templates) {
            callbacks.put(template.getClass(), copyOf(template));
        }
    }

    // Each LoadService has its own page objects, since they hold their views.
    private static Callback copyOf(Callback template) {
        try {
            // Makes a new object through the no-argument constructor, so fields set on the
            // template are lost, and falls back to sharing the template itself when that fails;
            // LoadSir copies the template by serialization instead.
            return template.getClass().newInstance();
        } catch (Exception e) {
            return template;
        }
    }

    private Callback callback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getName() + " is not added to LoadSir");
        }
        return callback;
    }

    /**
     * This stub runs on the calling thread, while LoadSir posts the switch to the main thread when
     * it is called from another.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callback(callbackClass);
        if (current == callback) {
            return;
        }
        detachCurrent();
        View view = callback.obtainRootView(context, onReloadListener);
        if (view.getParent() == null) {
            loadLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        successView.setVisibility(View.INVISIBLE);
        current = callback;
        callback.onAttach(context, view);
    }

    public void showSuccess() {
        detachCurrent();
        successView.setVisibility(View.VISIBLE);
    }

    private void detachCurrent() {
        if (current != null) {
            loadLayout.removeView(current.obtainRootView(context, onReloadListener));
            current.onDetach();
            current = null;
        }
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(context, callback(callbackClass).obtainRootView(context, onReloadListener));
        return this;
    }
}
