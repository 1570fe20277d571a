/*
 * Connects MineFragment2 to its layout. The constructor finds each view by ID, casts it into the
 * matching fragment field, and gives each clickable view a listener that forwards to
 * onViewClicked. Clickable views are also held in this binding's own fields, so unbind can clear
 * their listeners after it nulls the fragment's view fields. A missing view, or one of the wrong
 * type, makes construction throw with the field or method named in the message.
 */
package com.lorromex.aijiyuan._fragment._mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;
import com.lorromex.aijiyuan._witget.RoundAvatarImageView;
import com.wrq.library.widget.AspectRatioImageView;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null target means the bindings were already released.
   */
  private MineFragment2 target;

  /**
   * The view fields below hold only the views that got click listeners, not every bound view.
   */
  private View ivAvatarView;

  private View tvIntegralView;

  private View tvSubscribeView;

  private View tvCollectView;

  private View tvJoinView;

  private View tvShopView;

  private View tvMessageView;

  private View tvPersonalView;

  private View rlInfluenceView;

  private View tvShareView;

  private View tvSettingView;

  private View tvFontView;

  private View tvContactView;

  private View tvFeedbackView;

  private View tvShop2View;

  public MineFragment2_ViewBinding(final MineFragment2 target, View source) {
    this.target = target;

    View view;
    // The background view is bound as a field only; setUserInfo fills it, and it takes no clicks.
    target.ivBackGround = Utils.findRequiredViewAsType(source, R.id.ivBarBackGround, "field 'ivBackGround'", AspectRatioImageView.class);
    // findRequiredView followed by castView keeps the untyped view for the listener while still
    // checking the field's type.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", RoundAvatarImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvIntegral both shows the point count and is a tap target, which onViewClicked routes to the
    // task screen.
    view = Utils.findRequiredView(source, R.id.tvIntegral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvName and tvDes only display text, so they get a typed lookup and no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubscribe, "field 'tvSubscribe' and method 'onViewClicked'");
    target.tvSubscribe = Utils.castView(view, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJoin, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tvJoin, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click on tvShop starts a banner load instead of opening a screen directly.
    view = Utils.findRequiredView(source, R.id.tvShop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tvShop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMessage, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivRed is only switched between visible and gone, and is never clicked.
    target.ivRed = Utils.findRequiredViewAsType(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPersonal, "field 'tvPersonal' and method 'onViewClicked'");
    target.tvPersonal = Utils.castView(view, R.id.tvPersonal, "field 'tvPersonal'", TextView.class);
    tvPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvInfluence only shows text; its parent rlInfluence is the view that takes the click.
    target.tvInfluence = Utils.findRequiredViewAsType(source, R.id.tvInfluence, "field 'tvInfluence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlInfluence, "field 'rlInfluence' and method 'onViewClicked'");
    target.rlInfluence = Utils.castView(view, R.id.rlInfluence, "field 'rlInfluence'", RelativeLayout.class);
    rlInfluenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFont, "field 'tvFont' and method 'onViewClicked'");
    target.tvFont = Utils.castView(view, R.id.tvFont, "field 'tvFont'", TextView.class);
    tvFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvShop2 has no fragment field. The view is found only to attach the click, so the message
    // names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.tvShop2, "method 'onViewClicked'");
    tvShop2View = view;
    // Same routing as the other views; onViewClicked tells tvShop2 apart from tvShop by its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment2 target = this.target;
    // Calling unbind a second time fails at once instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first so it stops holding the old views; fragment code
    // that runs after unbind must not use them.
    target.ivBackGround = null;
    target.ivAvatar = null;
    target.tvIntegral = null;
    target.tvName = null;
    target.tvDes = null;
    target.tvSubscribe = null;
    target.tvCollect = null;
    target.tvJoin = null;
    target.tvShop = null;
    target.tvMessage = null;
    target.ivRed = null;
    target.tvPersonal = null;
    target.tvInfluence = null;
    target.rlInfluence = null;
    target.tvShare = null;
    target.tvSetting = null;
    target.tvFont = null;
    target.tvContact = null;
    target.tvFeedback = null;

    // Each listener is removed before the reference is dropped, so a view that is still alive no
    // longer calls into the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvPersonalView.setOnClickListener(null);
    tvPersonalView = null;
    rlInfluenceView.setOnClickListener(null);
    rlInfluenceView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvFontView.setOnClickListener(null);
    tvFontView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    // tvShop2 is cleared here even though it has no fragment field to null above.
    tvShop2View.setOnClickListener(null);
    tvShop2View = null;
  }
}
