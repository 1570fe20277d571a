/*
 * Shows a bottom-anchored, full-width input dialog for writing a comment. Text changes toggle the
 * send button. A click on send goes through submitComment, which trims the text, rejects empty
 * input with a toast, hides the keyboard, hands the text to OnCommentSubmitListener and dismisses.
 * Both the dismiss override and the dialog's dismiss listener hide the keyboard through the host
 * activity.
 */
package com.lorromex.aijiyuan._activity._news._details;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lorromex.aijiyuan.R;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.log.Logger;

public class CommentDialogFragment extends DialogFragment implements TextWatcher,
        View.OnClickListener {
  private Dialog dialog;
  private TextView sendButton;
  private EditText commentEdit;
  private String hint;
  /**
   * Called with the trimmed, non-empty text; when null, submitting only hides the keyboard and
   * dismisses.
   */
  public OnCommentSubmitListener listener;

  public CommentDialogFragment() {
  }

  @SuppressLint("ValidFragment")
  public CommentDialogFragment(String hint, OnCommentSubmitListener listener) {
    this.hint = hint;
    this.listener = listener;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // The check uses the untrimmed length, so whitespace-only text enables send; submitComment
    // then trims it and rejects it with a toast.
    if (s.length() > 0) {
      sendButton.setEnabled(true);
      sendButton.setTextColor(0xff000000);
    } else {
      sendButton.setEnabled(false);
      sendButton.setTextColor(0xff888888);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity(), R.style.CommentInputDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View rootView = View.inflate(getActivity(), R.layout.dialog_comment_input, null);
    dialog.setContentView(rootView);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    Window dialogWindow = dialog.getWindow();

    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.alpha = 1.0f;
    // dimAmount 0 means the FLAG_DIM_BEHIND added below produces no visible darkening behind the
    // dialog.
    lp.dimAmount = 0.0f;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(lp);
    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    commentEdit = rootView.findViewById(R.id.et_content);
    commentEdit.setHint(hint);
    // sendButton must be assigned before the text watcher is registered, because afterTextChanged
    // dereferences it on the first edit.
    sendButton = rootView.findViewById(R.id.tv_send);
    commentEdit.addTextChangedListener(this);
    sendButton.setOnClickListener(this);


    commentEdit.setFocusable(true);
    commentEdit.setFocusableInTouchMode(true);
    commentEdit.requestFocus();
    // Casts the host activity to BaseActivity, so the fragment can only be shown from a
    // BaseActivity; otherwise the cast throws on dismiss.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        Logger.log("HHH", "1111111111111111111");
        ((BaseActivity)getActivity()).hideSoftKeyboard();
      }
    });
    return dialog;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_send) {
      submitComment();
    }
  }

  private void submitComment() {
    final String commentContent = commentEdit.getText().toString().trim();

    if (TextUtils.isEmpty(commentContent)) {
      Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    hideKeyboard();
    // The keyboard is hidden before the callback runs, and dismiss follows it, so the callback
    // sees the dialog still showing.
    if (listener != null) {
      listener.onSubmit(commentContent);
    }
    dismiss();

  }

  public void hideKeyboard() {
    // Uses the edit field's window token, so it only has an effect while commentEdit is attached
    // to a window.
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
            .INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
    }
  }

  @Override
  public void dismiss() {
    Logger.log("HHH", "22222222222222222");
    ((BaseActivity)getActivity()).hideSoftKeyboard();
    super.dismiss();
  }

  public interface OnCommentSubmitListener {
    void onSubmit(String commentContent);
  }
}
