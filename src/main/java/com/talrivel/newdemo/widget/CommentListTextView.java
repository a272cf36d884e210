/*
 * A TextView that renders a list of comments as one spannable text, one line per comment, and
 * routes taps to a listener. setData builds the text from the colours, strings and line limit set
 * beforehand, so those setters must be called first. Each piece is its own ClickableSpan, handled
 * through LinkMovementMethod. A tap on a span sets spanClicked; the view's own click listener then
 * sees the flag, skips onOtherClick and clears it.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 评论列表: 每条一行 "昵称@被回复昵称: 评论", 最多 maxlines 条, 多出时末尾显示查看更多;
 * 点击昵称、被回复昵称、评论、查看更多或其它地方分别回调
 */
public class CommentListTextView extends AppCompatTextView {
    private int maxlines = Integer.MAX_VALUE;
    private String moreStr = "";
    private String talkStr = "";
    private int nameColor, commentColor, talkColor;
    private onCommentListener listener;
    /**
     * Set by any span tap, including the talkStr span that has no callback, and reset by the next
     * whole-view click.
     */
    private boolean spanClicked;

    public CommentListTextView(Context context) {
        this(context, null);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> {
            if (!spanClicked && listener != null) {
                listener.onOtherClick();
            }
            spanClicked = false;
        });
    }

    public void setMaxlines(int maxlines) {
        this.maxlines = maxlines;
    }

    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }

    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommentInfo> infos) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < infos.size() && i < maxlines; i++) {
            CommentInfo info = infos.get(i);
            final int position = i;
            if (i > 0) {
                builder.append("\n");
            }
            // A comment with nickname A, tonickname B, talkStr 回复 and comment hi renders as
            // A回复B：hi, with A and B clickable as names and ：hi as the comment. position is the
            // comment's index in infos.
            append(builder, info.getNickname(), nameColor, () -> listener.onNickNameClick(position, info));
            if (info.getTonickname() != null) {
                append(builder, talkStr, talkColor, null);
                append(builder, info.getTonickname(), nameColor, () -> listener.onToNickNameClick(position, info));
            }
            append(builder, "：" + info.getComment(), commentColor, () -> listener.onCommentItemClick(position, info));
        }
        if (infos.size() > maxlines) {
            builder.append("\n");
            append(builder, moreStr, talkColor, () -> listener.onCheckAllClick());
        }
        setText(builder);
    }

    private void append(SpannableStringBuilder builder, String text, int color, Runnable onClick) {
        int start = builder.length();
        // A null piece adds an empty span. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends out of
        // this span, so each callback covers only its own text.
        builder.append(text == null ? "" : text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                spanClicked = true;
                // The listener check lets setData run before a listener is set; taps then only
                // mark spanClicked.
                if (onClick != null && listener != null) {
                    onClick.run();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class CommentInfo {
        private String nickname;
        private String tonickname;
        private String comment;
        /**
         * The two ids are carried for callers and play no part in rendering.
         */
        private int nickNameId;
        private int tonickNameId;

        public String getNickname() {
            return nickname;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public String getTonickname() {
            return tonickname;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        public String getComment() {
            return comment;
        }

        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public int getNickNameId() {
            return nickNameId;
        }

        public void setNickNameId(int nickNameId) {
            this.nickNameId = nickNameId;
        }

        public int getTonickNameId() {
            return tonickNameId;
        }

        public void setTonickNameId(int tonickNameId) {
            this.tonickNameId = tonickNameId;
        }
    }

    public interface onCommentListener {
        void onNickNameClick(int position, CommentInfo info);

        void onToNickNameClick(int position, CommentInfo info);

        void onCommentItemClick(int position, CommentInfo info);

        void onCheckAllClick();

        void onOtherClick();
    }
}
