/*
 * Renders a poke as a text bubble with a leading icon. The first time a received poke is bound on
 * this device, it also shakes the window and vibrates. bindContentView builds the same
 * icon-prefixed span for sent and received pokes, which differ only in text color and bubble
 * drawable, then applies the user's saved font size. A received poke that has already played is
 * remembered by its message uuid in a shared preferences file, so rebinding while scrolling does
 * not repeat the effect.
 */
package com.jm.zanliao.ui.session.viewholder;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.zanliao.R;
import com.jm.zanliao.ui.session.extension.PokeMsgAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderPokeMsg extends MsgViewHolderBase {
    /**
     * Created on the first poke and reused afterwards; its target stays the decor view of the
     * context from that first call.
     */
    private Animator animator;
    TextView messageText;

    public MsgViewHolderPokeMsg(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick() {

    }

    @Override
    public int getContentResId() {
        return R.layout.layout_poke_message;
    }

    @Override
    public void inflateContentView() {
        messageText = findViewById(R.id.text1);
    }

    @Override
    public void bindContentView() {
        PokeMsgAttachment pokeMsgAttachment = (PokeMsgAttachment) message.getAttachment();
        if (!isReceivedMessage()) {
            messageText.setTextColor(Color.WHITE);
            String content;
            // An empty or null content falls back to the default invitation text, in both
            // directions.
            if (!TextUtils.isEmpty(pokeMsgAttachment.getContent())) {
                content = pokeMsgAttachment.getContent();
            } else {
                content = "快来聊天";
            }

            // The span runs from 0 to 6, which covers exactly the six characters of the [poke]
            // placeholder, and the ImageSpan draws the icon in place of that text.
            SpannableString spannableString = new SpannableString("[poke] 戳一戳 " + content);
            Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.chat_icon_cyc);
            // ImageSpan draws the drawable at its bounds, so the bounds are set to the intrinsic
            // size first; without them the icon would have no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            messageText.setText(spannableString);
            messageText.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            messageText.setTextColor(Color.parseColor("#000000"));
            messageText.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            String content = "快来聊天";
            if (!TextUtils.isEmpty(pokeMsgAttachment.getContent())) {
                content = pokeMsgAttachment.getContent();
            }
            // Shake and vibrate only the first time this message is shown
            final SharedPreferencesTool sharedPreferencesTool = new SharedPreferencesTool(view.getContext(), "pokeMsgId");
            // A missing key reads back as an empty string, which means this poke has not played
            // yet. The uuid is written as the value before the effect runs, so later binds see a
            // non-empty entry and skip it.
            if (TextUtils.isEmpty((String) sharedPreferencesTool.getParam("pokeMsgId=" + message.getUuid(), ""))) {
                sharedPreferencesTool.setParam("pokeMsgId=" + message.getUuid(), message.getUuid());
                poke(view.getContext());
            }
            SpannableString spannableString = new SpannableString("[poke] 戳一戳 " + content);
            Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.chat_icon_cyc);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            messageText.setText(spannableString);


        }

        // Defaults to 15 when no size has been saved; setTextSize treats the number as scaled
        // pixels.
        int font = (int) new SharedPreferencesTool(view.getContext(), "MyFontSize").getParam("fontsize", 15);

        messageText.setTextSize(font);
    }

    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    private void poke(Context context) {
        if (animator == null) {
            animator = AnimatorInflater.loadAnimator(context, R.animator.animator_poke_0);
            // The cast requires the holder's context to be an Activity; targeting its decor view
            // makes the animation move the whole window.
            animator.setTarget(((Activity) context).getWindow().getDecorView());
        }
        animator.start();
        vibrate(context);

    }

    private void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 200 milliseconds.
        vibrator.vibrate(200);
    }
}
