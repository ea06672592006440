/*
 * Shows a menu item's picture: first a default drawable chosen by the main group id, then, if a
 * URL is given, the Glide-loaded image in its place, with noimg shown when the load fails.
 */
package ru.selvavio.menu;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ru.selvavio.R;

@SuppressWarnings({"ConstantConditions", "unused"})
public class ModelItemBindingUtils {
    public static void loadImage(ImageView imageView, String mainGroup, String imageUrl) {
        // The group default is set synchronously before the asynchronous load. It stays visible
        // while loading and remains when the URL is empty.
        imageView.setImageResource(getMainGroupDefaultImage(mainGroup));
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(imageView.getContext()).load(imageUrl).error(R.drawable.noimg).into(imageView);
        }
    }

    private static int getMainGroupDefaultImage(String groupId) {
        // groupId must be non-null, because a String switch dereferences it. '-1' and '102'
        // through '113' map to their own drawables; anything else, such as '114', gets noimg.
        switch (groupId) {
            case "-1":
                return R.drawable.goods_favorites;
            case "102":
                return R.drawable.goods02;
            case "103":
                return R.drawable.goods03;
            case "104":
                return R.drawable.goods04;
            case "105":
                return R.drawable.goods05;
            case "106":
                return R.drawable.goods06;
            case "107":
                return R.drawable.goods07;
            case "108":
                return R.drawable.goods08;
            case "109":
                return R.drawable.goods09;
            case "110":
                return R.drawable.goods10;
            case "111":
                return R.drawable.goods11;
            case "112":
                return R.drawable.goods12;
            case "113":
                return R.drawable.goods13;
            default:
                return R.drawable.noimg;
        }
    }

}
