/*
 * Replaces bracketed emoticon keys in text with image spans. getExpressionString compiles the
 * caller's regex case-insensitively and hands a SpannableString to dealExpression. dealExpression
 * strips the brackets from each match, looks up an R.drawable field of that name by reflection,
 * and places an ImageSpan sized to size x size pixels over the match. Any lookup failure is caught
 * and logged by getExpressionString, so spans already placed remain.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ixdetia.educationroom.R;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义表情
 */
public class ExpressionUtil {

    /**
     * 对spanableString进行正则判断，如果符合要求，则以表情图片替换
     *
     * @param context
     * @param spannableString
     * @param patten
     * @param start
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws NumberFormatException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start, int size) throws SecurityException, NoSuchFieldException, NumberFormatException, IllegalArgumentException, IllegalAccessException {
        Matcher matcher = patten.matcher(spannableString);
        // Each call places at most one span. After placing it, the method recurses from just past
        // that span and then breaks out. Matches that start before start are skipped.
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            if (key.equals("[老师]") || key.equals("[助教]")) {
                continue;
            }
            // The field name is the match with every bracket removed. If no drawable has that
            // name, NoSuchFieldException ends all processing of the remaining text.
            Field field = R.drawable.class.getDeclaredField(key.replace("[", "").replace("]", ""));
            // A resource id of 0 places no span, and the loop moves on to the next match.
            int resourceId = Integer.parseInt(field.get(null).toString());
            if (resourceId != 0) {
                Drawable drawable = context.getResources().getDrawable(resourceId);
                drawable.setBounds(0, 0, size, size);
                ImageSpan imageSpan = new ImageSpan(drawable);
                String temp = key.replace("[", "").replace("]", "");
                // The span end is the match start plus the stripped key length plus 2 for the two
                // brackets. For "[smile]" at index 5 this is 5 + 5 + 2 = 12.
                spannableString.setSpan(imageSpan, matcher.start(), matcher.start() + temp.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int end = matcher.start() + temp.length() + 2;
                // Recursion stops when the span reaches the end of the text, since nothing is left
                // to scan.
                if (end < spannableString.length()) {
                    dealExpression(context, spannableString, patten, end, size);
                }
                break;
            }
        }
    }

    /**
     * 按正则把文本中的表情替换为图片
     */
    public static SpannableString getExpressionString(Context context, String str, String zhengze, int size) {
        SpannableString spannableString = new SpannableString(str);
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, spannableString, sinaPatten, 0, size);
        } catch (Exception e) {
            LogAarUtil.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }

}
