/*
 * Binds fragment_mine: a QMUIWindowInsetLayout2 root holding two ConstraintLayout sections, image
 * icons, a RecyclerView and five TextViews. inflate builds the tree and hands its root to bind.
 * bind checks eleven IDs in order and throws with the first missing one's resource name. Several
 * fields are named differently from the IDs that fill them, so the constructor's
 * parameter-to-field mapping is where to trace a view.
 */
package com.zalnerel.awinel.inhnu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.zalnerel.awinel.inhnu.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final ImageView icon1Image;

  /**
   * Filled from ID backIcon.
   */
  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final TextView idText;

  /**
   * Filled from ID levelText.
   */
  @NonNull
  public final TextView vipText;

  @NonNull
  public final TextView nameText;

  /**
   * Filled from ID tv_fragment_mine.
   */
  @NonNull
  public final TextView balanceText;

  /**
   * Filled from ID infoText.
   */
  @NonNull
  public final TextView pointsText;

  /**
   * Filled from ID userInfoItemList.
   */
  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  /**
   * help1Image is required by bind but not stored. The two ConstraintLayouts come
   * first, so argument order differs from field order.
   */
  private FragmentMineBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ConstraintLayout userInfoLayout, @NonNull ConstraintLayout vipLayout,
      @NonNull ImageView icon1Image, @NonNull ImageView help1Image,
      @NonNull ImageView iconImage, @NonNull RecyclerView userInfoItemList,
      @NonNull TextView idText, @NonNull TextView levelText, @NonNull TextView nameText,
      @NonNull TextView tv, @NonNull TextView infoText) {
    // Each assignment takes the parameter in the same position where bind passes its local, so
    // argument order fixes which ID lands in which field. For example, the sixth argument (ID
    // backIcon) becomes settingsIcon.
    this.rootView = rootView;
    this.userInfoLayout = userInfoLayout;
    this.vipLayout = vipLayout;
    this.icon1Image = icon1Image;
    this.settingsIcon = iconImage;
    this.recordList = userInfoItemList;
    this.idText = idText;
    this.vipText = levelText;
    this.nameText = nameText;
    this.balanceText = tv;
    this.pointsText = infoText;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the fragment_mine root; addView then attaches
    // it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup overwrites id before the null check, so the value after a break is the failing
    // view's ID, e.g. R.id.help1Image if that image is the only one absent.
    missingId: {
      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      ConstraintLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.icon1Image;
      ImageView icon1Image = rootView.findViewById(id);
      if (icon1Image == null) {
        break missingId;
      }

      id = R.id.help1Image;
      ImageView help1Image = rootView.findViewById(id);
      if (help1Image == null) {
        break missingId;
      }

      // This is the same backIcon ID used in fragment_home. Lookups search only within this root,
      // so the two layouts do not clash.
      id = R.id.backIcon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.userInfoItemList;
      RecyclerView userInfoItemList = rootView.findViewById(id);
      if (userInfoItemList == null) {
        break missingId;
      }

      id = R.id.idText;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_fragment_mine;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // The root cast needs fragment_mine's top element to be a QMUIWindowInsetLayout2; otherwise
      // it throws ClassCastException instead of the missing-view error.
      return new FragmentMineBinding((QMUIWindowInsetLayout2) rootView, userInfoLayout,
          vipLayout, icon1Image, help1Image, iconImage, userInfoItemList, idText, levelText,
          nameText, tv, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
