/*
 * Binds layout activity_real_camera, whose ConstraintLayout root must contain sixteen child views:
 * three ConstraintLayouts, five ImageViews, an EasyImageView, a CameraX PreviewView, a TabLayout,
 * a RealTopTitleBar, two TextViews and two plain Views. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks each child up in a fixed order and builds the binding
 * through the private constructor once all sixteen are found. A lookup that returns null stops the
 * sequence and the method throws, naming that child's ID, so no partly filled binding is ever
 * returned.
 */
package com.sylavia.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.easyview.EasyImageView;
import com.google.android.material.tabs.TabLayout;
import com.sylavia.app_real.R;
import com.sylavia.common.ui.base.RealTopTitleBar;

/**
 * 相机
 */
public final class ActivityRealCameraBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 识别框容器
     */
    @NonNull
    public final ConstraintLayout clIdentifyContainer;

    /**
     * 多图容器
     */
    @NonNull
    public final ConstraintLayout clMorePhotoContainer;

    /**
     * 照片容器
     */
    @NonNull
    public final ConstraintLayout clPhoto;

    /**
     * 拍照按钮
     */
    @NonNull
    public final ImageView ivCameraBtn;

    /**
     * 识别框 - 人像
     */
    @NonNull
    public final ImageView ivIdentifyPeople;

    /**
     * 识别框 - 反面
     */
    @NonNull
    public final ImageView ivIdentifyReverse;

    /**
     * 多图
     */
    @NonNull
    public final EasyImageView ivMorePhoto;

    /**
     * 照片
     */
    @NonNull
    public final ImageView ivPhoto;

    /**
     * 切换前后置摄像头
     */
    @NonNull
    public final ImageView ivReversalBtn;
    /**
     * CameraX view that displays the camera preview; like the other fields it is set once from the
     * lookup of R.id.previewView in bind.
     */
    @NonNull
    public final PreviewView previewView;

    /**
     * tabLayout
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * topTitleBar
     */
    @NonNull
    public final RealTopTitleBar topTitleBar;

    /**
     * 识别说明 文本
     */
    @NonNull
    public final TextView tvIdentifyDesc;

    /**
     * 角标
     */
    @NonNull
    public final TextView tvSubscript;

    /**
     * 底部背景
     */
    @NonNull
    public final View vBottomBg;

    /**
     * 多图背景
     */
    @NonNull
    public final View vMorePhotoBg;

    /**
     * Takes sixteen child views plus the root, and the argument order is the contract with the
     * call at the end of bind. Many parameters share a type (five ImageViews, three
     * ConstraintLayouts, two TextViews, two Views), so a swapped pair would still compile and bind
     * the wrong view to a field.
     */
    private ActivityRealCameraBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout clIdentifyContainer,
                                      @NonNull ConstraintLayout clMorePhotoContainer,
                                      @NonNull ConstraintLayout clPhoto, @NonNull ImageView ivCameraBtn,
                                      @NonNull ImageView ivIdentifyPeople, @NonNull ImageView ivIdentifyReverse,
                                      @NonNull EasyImageView ivMorePhoto, @NonNull ImageView ivPhoto,
                                      @NonNull ImageView ivReversalBtn, @NonNull PreviewView previewView,
                                      @NonNull TabLayout tabLayout, @NonNull RealTopTitleBar topTitleBar,
                                      @NonNull TextView tvIdentifyDesc, @NonNull TextView tvSubscript,
                                      @NonNull View vBottomBg, @NonNull View vMorePhotoBg) {
        this.rootView = rootView;
        this.clIdentifyContainer = clIdentifyContainer;
        this.clMorePhotoContainer = clMorePhotoContainer;
        this.clPhoto = clPhoto;
        this.ivCameraBtn = ivCameraBtn;
        this.ivIdentifyPeople = ivIdentifyPeople;
        this.ivIdentifyReverse = ivIdentifyReverse;
        this.ivMorePhoto = ivMorePhoto;
        this.ivPhoto = ivPhoto;
        this.ivReversalBtn = ivReversalBtn;
        this.previewView = previewView;
        this.tabLayout = tabLayout;
        this.topTitleBar = topTitleBar;
        this.tvIdentifyDesc = tvIdentifyDesc;
        this.tvSubscript = tvSubscript;
        this.vBottomBg = vBottomBg;
        this.vMorePhotoBg = vMorePhotoBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no container LayoutParams and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false so the returned view is the layout root that
        // bind casts. Attachment, if requested, happens on the next lines and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_real_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealCameraBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId:
        {
            // The lookup order decides which ID the error reports when several are absent:
            // cl_identify_container is checked first and vMorePhotoBg last.
            id = R.id.cl_identify_container;
            ConstraintLayout clIdentifyContainer = ViewBindings.findChildViewById(rootView, id);
            if (clIdentifyContainer == null) {
                break missingId;
            }

            id = R.id.cl_more_photo_container;
            ConstraintLayout clMorePhotoContainer = ViewBindings.findChildViewById(rootView, id);
            if (clMorePhotoContainer == null) {
                break missingId;
            }

            id = R.id.clPhoto;
            ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
            if (clPhoto == null) {
                break missingId;
            }

            id = R.id.ivCameraBtn;
            ImageView ivCameraBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivCameraBtn == null) {
                break missingId;
            }

            id = R.id.iv_identify_people;
            ImageView ivIdentifyPeople = ViewBindings.findChildViewById(rootView, id);
            if (ivIdentifyPeople == null) {
                break missingId;
            }

            // The resource ID ends in an underscore (iv_identify_reverse_) while the field is
            // ivIdentifyReverse, so renaming the layout ID means changing this reference.
            id = R.id.iv_identify_reverse_;
            ImageView ivIdentifyReverse = ViewBindings.findChildViewById(rootView, id);
            if (ivIdentifyReverse == null) {
                break missingId;
            }

            id = R.id.ivMorePhoto;
            // ivMorePhoto is typed EasyImageView, so a plain ImageView under this ID would throw
            // ClassCastException at this assignment rather than the missing-ID exception.
            EasyImageView ivMorePhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivMorePhoto == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ivReversalBtn;
            ImageView ivReversalBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivReversalBtn == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.topTitleBar;
            RealTopTitleBar topTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (topTitleBar == null) {
                break missingId;
            }

            id = R.id.tv_identify_desc;
            TextView tvIdentifyDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentifyDesc == null) {
                break missingId;
            }

            id = R.id.tvSubscript;
            TextView tvSubscript = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscript == null) {
                break missingId;
            }

            id = R.id.v_bottom_bg;
            // Typed as plain View, so any view class under v_bottom_bg satisfies this lookup; only
            // its absence fails.
            View vBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (vBottomBg == null) {
                break missingId;
            }

            id = R.id.vMorePhotoBg;
            View vMorePhotoBg = ViewBindings.findChildViewById(rootView, id);
            if (vMorePhotoBg == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; the root cast requires the layout's
            // top element to be a ConstraintLayout.
            return new ActivityRealCameraBinding((ConstraintLayout) rootView, clIdentifyContainer,
                    clMorePhotoContainer, clPhoto, ivCameraBtn, ivIdentifyPeople, ivIdentifyReverse,
                    ivMorePhoto, ivPhoto, ivReversalBtn, previewView, tabLayout, topTitleBar,
                    tvIdentifyDesc, tvSubscript, vBottomBg, vMorePhotoBg);
        }
        // Worked case: if every lookup through tv_identify_desc succeeds but tvSubscript is
        // absent, the break leaves id at R.id.tvSubscript. getResourceName then yields the full
        // name ending in id/tvSubscript for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
