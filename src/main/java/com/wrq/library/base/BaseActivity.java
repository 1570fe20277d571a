package com.wrq.library.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.wrq.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate puts the layout of getLayoutId() under a title bar, binds the
 * views, then runs the hooks in this order: createPresenter, initView, (presenter attached),
 * initListener, initData, and loadData when loadOnCreate is set. The window flags set in initView
 * are applied after it returns.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    private static final int PERMISSION_REQUEST = 0x700;
    /**
     * Whether text views use BaseApplication.typeface.
     */
    public static boolean useCustomFont;

    protected final String TAG = getClass().getSimpleName();
    protected P presenter;
    /**
     * Hides the status bar.
     */
    protected boolean fullScreen;
    /**
     * Lets the content draw under a transparent status bar.
     */
    protected boolean immersive;
    /**
     * Dark status bar icons, for light backgrounds.
     */
    protected boolean darkStatusBarText;
    /**
     * Whether onCreate requests the first data through loadData.
     */
    protected boolean loadOnCreate = true;

    private Unbinder unbinder;
    private View titleBar;
    private TextView titleView;
    private Dialog loadingDialog;
    private BasePresenter attached;

    public abstract int getLayoutId();

    /**
     * Creates the presenter into the field presenter.
     */
    public void createPresenter() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    /**
     * Requests the screen's data; in list screens it is called again for every page.
     */
    protected void loadData() {
    }

    /**
     * Result of checkPermissions: on success the requested permissions in order, otherwise the
     * denied ones.
     */
    protected void onPermissionResult(boolean granted, List<String> permissions) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().activityStack.push(this);
        }
        super.setContentView(R.layout.base_activity);
        titleBar = findViewById(R.id.title);
        titleView = findViewById(R.id.base_title);
        findViewById(R.id.base_back).setOnClickListener(v -> onBackPressed());
        ViewGroup content = findViewById(R.id.base_content);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        unbinder = ButterKnife.bind(this);
        createPresenter();
        attachPresenter();
        initView(savedInstanceState);
        attachPresenter();
        applyWindowFlags();
        initListener();
        initData();
        if (loadOnCreate) {
            loadData();
        }
    }

    private void attachPresenter() {
        if (presenter != null && presenter != attached) {
            presenter.attachView(this, this);
            attached = presenter;
        }
    }

    private void applyWindowFlags() {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (darkStatusBarText) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the view with this id, inside the screen's own layout, close the screen on tap.
     */
    public void setBackIcon(int viewId) {
        findViewById(viewId).setOnClickListener(v -> onBackPressed());
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.base_loading);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Asks for every permission of the given groups; the answer arrives in onPermissionResult.
     */
    public void checkPermissions(String[]... groups) {
        List<String> requested = new ArrayList<>();
        for (String[] group : groups) {
            requested.addAll(Arrays.asList(group));
        }
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionResult(true, requested);
        } else {
            ActivityCompat.requestPermissions(this, requested.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            onPermissionResult(denied.isEmpty(), denied.isEmpty() ? Arrays.asList(permissions) : denied);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().activityStack.remove(this);
        }
    }
}
