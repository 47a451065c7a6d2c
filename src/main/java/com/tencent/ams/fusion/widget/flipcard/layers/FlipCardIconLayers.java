/*
 * Builds a group of two overlapping bitmap layers for the flip card's icon area. Both layers sit
 * at the group's top-left corner. The constructor sizes and positions the group from its
 * arguments, then adds the tinted layer followed by the state layer. Each layer is a
 * RoundedBitmapLayer decoded from an embedded Base64 image at 24 by 14 dp and given its own
 * DragAnimator. The tint colour comes from FlipCardHelper and the state image is chosen by the
 * card's style type, so both depend on the FlipCardInfo passed in.
 */
package com.tencent.ams.fusion.widget.flipcard.layers;

import android.content.Context;

import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.flipcard.FlipCardHelper;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInfo;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

public class FlipCardIconLayers extends LayerGroup {

    /**
     * The group's width and height come from the caller, but its two children always use a fixed
     * 24 by 14 dp size at offset (0, 0), so a smaller group size does not shrink them. The tinted
     * layer is added first and the state layer second.
     */
    public FlipCardIconLayers(Context context, float x, float y, int width, int height, FlipCardInfo flipCardInfo) {
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
        addLayer(createTintedIconLayer(context, flipCardInfo));
        addLayer(createStateIconLayer(context, flipCardInfo));
    }

    /**
     * Decodes one embedded image and tints it with the colour FlipCardHelper derives from the card
     * info, so a single bitmap serves every colour. The bitmap is decoded at the same pixel size
     * the layer is given, which keeps the bitmap and the layer bounds equal.
     */
    public final AnimatorLayer createTintedIconLayer(Context context, FlipCardInfo flipCardInfo) {
        RoundedBitmapLayer tintLayer = new RoundedBitmapLayer();
        final int width = ViewUtils.dp2px(context, 24);
        final int height = ViewUtils.dp2px(context, 14);
        String base64 =
                "iVBORw0KGgoAAAANSUhEUgAAAEgAAAAqCAYAAAAQ0R0WAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAEwSURBVHgB7drNTcMwGMbx5w2Cc9ggI7ABI8AGwAY98nGIe0DiBhvACLABTAAjZISei5B53VZqldh+Bsjzk1JFcU9/OXUl23AfI+bGsPLPH78+cIx3BBvKX51joDHDm4da5kI1ECDiGmt84y4uxkMKtNf6THr2N6o/fKhAU+FwJilQjqFHiF26VaC8Fr94TTdaxWpOcKoZVLPGQoFqDOcKVBPRKVCdAjEKRCgQoUCEAhEKRCgQoUCEAhEKRCgQoUCEAhEKRCgQoUCEAhEKRCgQkQINkKLGtzYGSFHjWxtfkKLGt1dfIEUNgq38NfuEZG1XsT/c7M7tycg20NPmbN4SMrH/H/Ro6bdIkUZs8uRhc/ys99WthWQCJbex85Hg1xVmzqqjKdQRLv3uwq+zOc6qf0QrNSFnzM4GAAAAAElFTkSuQmCC";
        tintLayer.setBitmap(ViewUtils.decodeBase64Bitmap(base64, width, height));
        tintLayer.setTintColor(FlipCardHelper.getColor(flipCardInfo));
        tintLayer.setWidth(width);
        tintLayer.setHeight(height);
        tintLayer.setX(0);
        tintLayer.setY(0);
        // Each layer gets its own DragAnimator bound to that layer rather than one shared across
        // the group.
        tintLayer.setAnimator(new DragAnimator(tintLayer));
        return tintLayer;
    }

    /**
     * Picks one of three embedded images by style type and applies no tint. Otherwise it builds
     * the layer the same way as the tinted one, with the same size, the same (0, 0) offset and its
     * own DragAnimator.
     */
    public final AnimatorLayer createStateIconLayer(Context context, FlipCardInfo flipCardInfo) {
        RoundedBitmapLayer stateLayer = new RoundedBitmapLayer();
        int width = ViewUtils.dp2px(context, 24);
        int height = ViewUtils.dp2px(context, 14);
        int styleType = flipCardInfo.getStyleType();
        // Image depends on the card's style type; other types keep the default one
        String base64 =
                "iVBORw0KGgoAAAANSUhEUgAAAEgAAAAqCAYAAAAQ0R0WAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAHHSURBVHgB7ZiLUcMwDIYVjgHCBLgTkA1IJgAmIBswQsMEdIO2E9ANgA1ggmaEMEGQrs6dIpoH5GFD9d2ptS03Pf8n2Y4AFEVRFEVRFOUvUJZliGbgP0ELQtszi4R/xXzrhmfEaC9lHeqnR+bte1oEAzmH8TCsHQpfyPxG/hAXssSvDL4Tk6H/MgiCx4b/aiOEgZyBY2w6ZWK4EP2MIgcc4FwgZCn6CUbLBX4voC7UPX2g79X6KtuxOdL3DgMZM8V+C98nNlYAEiLHqNli88H64moS+ao2zvnkD+O+MfAhgrhAH8LHI8CAA5wKREe6GMrb+i6Of9cRJAUqwDN8SLE2cnDMVJv0M6YDj4a+95GuCDIws2hTCRRCP1GM6GuKCbwTRDKVQHfQfJnjSIEGvxqMzVQpVrRd5loIO/qzR5zvp9jJCyQXbH44f3KcCoRpSAvmizZiSnRk/qz4kGL8feta+K4a5s2GDwK9sTYVx9Zot2hP2E+ZbwsO8KHcsYJDrcfYfgp1YYgcmq8Kk+I8guy+kkDzKwSNJ2PXefoyVgTRInnNOBf+HRuTvqrItbAF+hs4HO80RvWhTcfm3PpsRVEURVEURVFc8AWVoNrHKgC5wwAAAABJRU5ErkJggg==";
        // Style type 1 selects the first alternative image and style type 3 the second. Any other
        // value, such as 0 or 2, matches neither branch and leaves the string assigned above in
        // place.
        if (styleType == 1) {
            base64 =
                    "iVBORw0KGgoAAAANSUhEUgAAAEgAAAAqCAYAAAAQ0R0WAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAKRSURBVHgB7ZjRcdswDIZh31/rDapOYG8QdYK6E9gbNBu02SCZoNcJkg2sTlBnAisbeAOXqKnzXxi0RBrK5QHfHU8kCFICAoCMiRzHcRzHcRzHeSUOh8MytF1sjwPzu0tziXYfWiVkP5T33AqdpaLzCPN/KJP3VEYVWh37dXhxM5vN2sT8pbUpPoT99mFfAt2Foncj9mpCexI6Nei0lMk7smFJ07CF/lyZrwfGDDr2mTIpjSDJilOA/+qUzydF1u/zArIKFTgF6TyqbhQdZEuZWEUQf8iaCghO7ZTWOwgN4ppUw1hLuUo4Rep0lImVg5gvZE8rxinjO+g3CX0SdXIUlg5quFiTIRxNdEo3Bp1SQ79NyFE/O70YSwcxUxRrNKyGPhbtu4Qc9bGejcbaQSulMF4Lnjwfod9Hx1ZEWpPQb6kAq1OspeOHVfT/Bw4SHLoRon0w+CuMzyIorFnQqb68gF5Dx3tZFQt9ldhnNFYRhCH+jfJoRJMnj5ZiNcja+HxW9N5GDYqnA4b4nIwIe2sO0gxHvYW4EnSFdzSzFGMeQvse+znF+rMYa4aw8f+cEg2fizl8UtTtYJx9g+6xdNA9nRxUj1008m7CBvZRs4D99xAZHeizA9FhRenFmJ1i8UNbmgaZZgspj+/v4hCdKNdnYX3M39E0oIEr6P8Wev2YTy/8v6yjQkwdJIq1JbK+aHI5buJzLwp9FtYRxDyQMSJ9ECnTHFHsHMaySPdgsR5E+6WQjrfjJyHj9KlhrEWG5oziE6yYYNT6ACjzm9S8XJvgp7LnrdDZJL5tJ/TWdAVTpBhjnmZ0nk6pyBgTVaMpTTF+6aUTq70wP7S21xnas02s/UXgvGsKtOM4juM4juM4pfwFKhiEnbyBzEgAAAAASUVORK5CYII=";
        } else if (flipCardInfo.getStyleType() != 2 && flipCardInfo.getStyleType() == 3) {
            base64 =
                    "iVBORw0KGgoAAAANSUhEUgAAAEgAAAAqCAYAAAAQ0R0WAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAHkSURBVHgB7ZjhUcMwDIVVjv90hDAB3YAyATABjNARygZlAlZgg5oNygTNBnSDYIGdPozjpOfg6A59d75zFMU5v0qyGiJFURRFURRFUSagaZqtHXs37np8V+C7dbY52HhsOp795cPvC+yxsaEMzimfyg1m3uM7B98vZrPZwW6CwH4dPmTvL4Pn6q71IlxQBmckgzeYV5H7ofA7KsQYETQGvOEHN+eUq2xk1XB/ic72nulY5zJiO1AGUgQywfWCjmnEXCV8WwJRR0FEitmNcQThL10FLphi71QQKTWIwbrSRgyfcvQdUR5DBZEkEEbGomPOFCvQjCSBDMwrmKNA9V/UmRRSijRjYI4nWQX2ZP3xzSdwsGvcUwZiBHINY01HQfxJNugEcyyD65oykZRiTKxhxBQrWn8YSSnGYMN45U6w9ohPNIiem+A6q0lkJArkWdCJx/sAAU9GWophw1jRT4GKNogeUQJxoaZjFHFq4T97QxMgLYIYjBT8vlS8QDMSBYoJUbxB9IxdpG+5wQuNdnNrGo6J2AbVH/vudcS8s+9/palwnzWTgO8azPvEmh/BEqsOv8emnxfKQGKKMSa4nqT+MGOk2DP1f4v2GJgfetZs0yrR37BwT5RmMnEVRVEURVEURVFc8AWVoNrHKgC5wwAAAABJRU5ErkJggg==";
        }
        // Decoding happens after the branch, so only the chosen string is turned into a bitmap.
        stateLayer.setBitmap(ViewUtils.decodeBase64Bitmap(base64, width, height));
        stateLayer.setWidth(width);
        stateLayer.setHeight(height);
        stateLayer.setX(0);
        stateLayer.setY(0);
        stateLayer.setAnimator(new DragAnimator(stateLayer));
        return stateLayer;
    }

}
