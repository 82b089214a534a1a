/*
 * Builds a request form for a title (name, type, region, year, director, actors), checks that the
 * user holds active VIP status, and posts the form to the findvideo API. init wires the view
 * binding, the focus highlighting and the click handlers. The two select methods open a list
 * dialog that writes the chosen label back into its TextView, and the save handler later reads
 * those TextViews as request parameters. userInfo is the shared App instance; it is read once in
 * init and checked again on each save tap. setSubmitEnabled guards the save button while a request
 * is pending.
 */
package com.github.tvbox.osc.ui.apple;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.base.App;
import androidx.base.DialogDefaults;
import androidx.base.DialogHelper;
import androidx.base.FindVideoBinding;
import androidx.base.FindVideoCallback;
import androidx.base.FocusHighlightListener;
import androidx.base.PostRequest;
import androidx.base.RequestHelper;
import androidx.base.SelectAdapter;
import androidx.base.SelectDialog;
import androidx.base.UserInfo;
import androidx.base.ApiConfig;
import androidx.base.ViewUtil;
import androidx.base.VipPurchaseListener;
import androidx.base.HttpUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.jsy.xpgbox.R;

import java.util.Arrays;
import java.util.List;

public class FindVideoActivity extends VipActivity {
    /**
     * Stays null until init finds every required view, and every listener below dereferences it.
     */
    public FindVideoBinding binding;
    /**
     * Holds the same object as App.getInstance().userInfo, so VIP fields that the login screen
     * writes through that reference are seen here on the next save tap.
     */
    public UserInfo userInfo;

    @Override
    public void init() {
        userInfo = App.getInstance().userInfo;
        View root = getLayoutInflater().inflate(R.layout.activity_find_video, null, false);
        FindVideoBinding inflated = null;
        // id is set to each view's ID just before that view is looked up, so when a lookup fails
        // and the nesting stops, id still names the first missing view. For example, if
        // edit_video_name is absent, the exception reports that ID and the views after it are
        // never searched.
        int id = R.id.btn_save;
        AppCompatButton btnSave = root.findViewById(R.id.btn_save);
        if (btnSave != null) {
            id = R.id.edit_people;
            LQREditText editPeople = root.findViewById(R.id.edit_people);
            if (editPeople != null) {
                id = R.id.edit_video_master;
                LQREditText editVideoMaster = root.findViewById(R.id.edit_video_master);
                if (editVideoMaster != null) {
                    id = R.id.edit_video_name;
                    LQREditText editVideoName = root.findViewById(R.id.edit_video_name);
                    if (editVideoName != null) {
                        id = R.id.edit_video_time;
                        LQREditText editVideoTime = root.findViewById(R.id.edit_video_time);
                        if (editVideoTime != null) {
                            id = R.id.tvt_video_local;
                            TextView tvtVideoLocal = root.findViewById(R.id.tvt_video_local);
                            if (tvtVideoLocal != null) {
                                id = R.id.tvt_video_type;
                                TextView tvtVideoType = root.findViewById(R.id.tvt_video_type);
                                if (tvtVideoType != null) {
                                    // The binding is created only when all six child views exist,
                                    // and root is cast to LinearLayout, so the layout's root must
                                    // be that type.
                                    inflated = new FindVideoBinding((LinearLayout) root, btnSave, editPeople,
                                            editVideoMaster, editVideoName, editVideoTime, tvtVideoLocal, tvtVideoType);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fails at startup rather than leaving binding null and crashing later inside a listener.
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        binding = inflated;
        setContentView(root);
        // The button's current background is saved when it gains focus and restored when it loses
        // focus, so the layout's own background returns after the bg_btn highlight.
        binding.btnSave.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public Drawable background;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    background = v.getBackground();
                    v.setBackgroundResource(R.drawable.bg_btn);
                } else {
                    v.setBackground(background);
                }
            }
        });
        binding.editPeople.setOnFocusChangeListener(new FocusHighlightListener(this));
        binding.editVideoMaster.setOnFocusChangeListener(new FocusHighlightListener(this));
        binding.editVideoName.setOnFocusChangeListener(new FocusHighlightListener(this));
        binding.editVideoTime.setOnFocusChangeListener(new FocusHighlightListener(this));
        binding.tvtVideoType.setOnFocusChangeListener(new FocusHighlightListener(this));
        binding.tvtVideoLocal.setOnFocusChangeListener(new FocusHighlightListener(this));
        // Both selectors are TextViews opened by a click, so area and type hold either a list
        // label or whatever text the layout shows at first.
        binding.tvtVideoLocal.setOnClickListener(v -> {
            this.showSelectArea(v);
        });
        binding.tvtVideoType.setOnClickListener(v -> {
            this.showSelectType(v);
        });
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the title is required; the other five fields may be empty and are sent as
                // empty strings.
                if(TextUtils.isEmpty(binding.editVideoName.getText())) {
                    showToast("请输入影片名");
                    return;
                }
                // expiretime is in seconds, so the current millis are divided by 1000. Example:
                // with expiretime 1700 and a clock of 1701000 ms, the check compares 1700 < 1701,
                // so the donate dialog shows even when isvip is nonzero.
                if (userInfo.data.isvip == 0 || userInfo.data.expiretime < System.currentTimeMillis() / 1000) {
                    DialogHelper.showConfirmDialog(
                            FindVideoActivity.this,
                            "求片",
                            "您还没有捐赠，或权益过期，捐赠后可以提交求片请求。",
                            "前往捐赠",
                            "暂不捐赠",
                            new VipPurchaseListener(FindVideoActivity.this),
                            DialogDefaults.DEFAULT_LISTENER
                    );
                    return;
                }
                String name = binding.editVideoName.getText().toString();
                String type = binding.tvtVideoType.getText().toString();
                String area = binding.tvtVideoLocal.getText().toString();
                String year = binding.editVideoTime.getText().toString();
                String director = binding.editVideoMaster.getText().toString();
                String actor = binding.editPeople.getText().toString();
                // The request is built from this activity reference. Each params call is cast back
                // to PostRequest so the chain can continue, and vipid ties the request to the
                // current user.
                FindVideoActivity findVideoActivity = FindVideoActivity.this;
                // Disabling the button before the request is queued stops a second tap from
                // sending a duplicate request while this one is pending.
                findVideoActivity.setSubmitEnabled(false);
                ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) RequestHelper.post(RequestHelper.buildUrl(new StringBuilder(), ApiConfig.baseUrl, "/api.php/v3.vip/findvideo"), HttpUtil.getHeaders())
                        .params("name", name, new boolean[0]))
                        .params("type", type, new boolean[0]))
                        .params("area", area, new boolean[0]))
                        .params("year", year, new boolean[0]))
                        .params("director", director, new boolean[0]))
                        .params("actor", actor, new boolean[0]))
                        .params("vipid", findVideoActivity.userInfo.data.vipid, new boolean[0]))
                        .execute(new FindVideoCallback(findVideoActivity));
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_video;
    }

    /**
     * Hides the keyboard, then opens a single-choice dialog with the current area preselected.
     */
    public void showSelectArea(View v) {
        ViewUtil.hideKeyboard(v);
        List<String> items = Arrays.asList(new String[]{"内地", "港台", "欧美", "日韩", "其他"});
        // If the TextView still shows text that is not in the list, indexOf returns -1 and the
        // last entry is preselected instead.
        int position = items.indexOf(binding.tvtVideoLocal.getText().toString());
        if (position < 0) {
            position = items.size() - 1;
        }
        SelectDialog<String> dialog = new SelectDialog<>(this);
        ((TextView) dialog.findViewById(androidx.media.R.id.title)).setText("请选择地区");
        // Picking an item copies its label into tvtVideoLocal and closes the dialog; each item's
        // label is the string itself.
        dialog.setup(new SelectAdapter.Callback<String>() {
                         @Override
                         public void onItemClick(String item, int position) {
                             binding.tvtVideoLocal.setText(item);
                             dialog.dismiss();
                         }

                         @Override
                         public String getLabel(String item) {
                             return item;
                         }
                     },
                new DiffUtil.ItemCallback<String>() {
                    // Items are plain label strings, so string equality serves for both the
                    // identity check and the content check.
                    @Override
                    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                        return oldItem.equals(newItem);
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                        return oldItem.equals(newItem);
                    }
                },
                items,
                position
        );
        dialog.show();
    }

    /**
     * Works like showSelectArea but uses the category list, where an unmatched current value
     * preselects the last, undecided entry.
     */
    public void showSelectType(View v) {
        ViewUtil.hideKeyboard(v);
        List<String> items = Arrays.asList(new String[]{"电影", "电视剧", "综艺", "动漫", "不确定"});
        int position = items.indexOf(binding.tvtVideoType.getText().toString());
        if (position < 0) {
            position = items.size() - 1;
        }
        SelectDialog<String> dialog = new SelectDialog<>(this);
        ((TextView) dialog.findViewById(androidx.media.R.id.title)).setText("请选择类型");
        dialog.setup(new SelectAdapter.Callback<String>() {
                         @Override
                         public void onItemClick(String item, int position) {
                             binding.tvtVideoType.setText(item);
                             dialog.dismiss();
                         }

                         @Override
                         public String getLabel(String item) {
                             return item;
                         }
                     },
                new DiffUtil.ItemCallback<String>() {
                    @Override
                    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                        return oldItem.equals(newItem);
                    }

                    @Override
                    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                        return oldItem.equals(newItem);
                    }
                }, items, position);
        dialog.show();
    }

    /**
     * Toggles only the save button; the text fields stay editable.
     */
    public void setSubmitEnabled(boolean enabled) {
        binding.btnSave.setEnabled(enabled);
    }
}
