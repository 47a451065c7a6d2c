package com.tencent.ilive.supervisionmenucomponent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ilive.dialog.HalfDialogBase;
import com.tencent.ilive.supervisionmenucomponent_interface.SupervisionMenuContext;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuListener;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.SupervisionMenuUser;
import com.tencent.news.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * The supervision menu's sheet: the user's avatar and nickname on top (when a uid was given and
 * his info arrives), one row per menu item, and a cancel row. A tap on an item tells the listener
 * and closes the sheet.
 */
public class SupervisionMenuDialog extends HalfDialogBase {
    public SupervisionMenuContext menuContext;
    public final List<MenuItem> items = new ArrayList<>();
    public long uid;
    public MenuListener listener;
    public View headerView;
    public ImageView avatarView;
    public TextView nickView;

    public void setMenu(SupervisionMenuContext menuContext, List<MenuItem> items, long uid, MenuListener listener) {
        this.menuContext = menuContext;
        this.items.clear();
        this.items.addAll(items);
        this.uid = uid;
        this.listener = listener;
    }

    @Override
    public int getHeightSpec() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ilive_supervision_menu_dialog, container, false);
        headerView = root.findViewById(R.id.supervision_menu_header);
        avatarView = root.findViewById(R.id.supervision_menu_avatar);
        nickView = root.findViewById(R.id.supervision_menu_nick);
        LinearLayout itemContainer = root.findViewById(R.id.supervision_menu_items);
        for (final MenuItem item : items) {
            TextView row = (TextView) inflater.inflate(R.layout.ilive_supervision_menu_item, itemContainer, false);
            row.setText(item.label);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onItemSelected(item);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            itemContainer.addView(row);
        }
        root.findViewById(R.id.supervision_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                dismissAllowingStateLoss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        loadUser();
        return root;
    }

    /** With a uid, asks the context for the user and shows him in the header once he arrives. */
    public final void loadUser() {
        headerView.setVisibility(View.GONE);
        if (uid == 0 || menuContext == null) {
            return;
        }
        menuContext.fetchUserInfo(uid, new SupervisionMenuContext.UserInfoCallback() {
            @Override
            public void onSuccess(SupervisionMenuUser user) {
                if (user == null || headerView == null || !isAdded()) {
                    return;
                }
                headerView.setVisibility(View.VISIBLE);
                nickView.setText(user.nickName);
                if (menuContext.getImageLoader() != null) {
                    menuContext.getImageLoader().displayImage(user.avatarUrl, avatarView, null);
                }
            }

            @Override
            public void onFailure(boolean isTimeout, int errorCode, String errorMsg) {
                if (menuContext.getLogger() != null) {
                    menuContext.getLogger().i(SupervisionMenuComponentImpl.TAG, "fetch user " + uid + " failed: " + errorCode + ", " + errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headerView = null;
    }
}
