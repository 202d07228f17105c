/*
 * Rates candidate preview sizes against a wanted size and gives the rectangle where a preview is
 * drawn. Both score and cropRect switch on the type fixed at construction, and higher scores mean
 * a better match.
 */
package app.preview;

import android.graphics.Rect;
import android.util.Log;

import scan.image.Size2;

/**
 * Scores preview sizes against a wanted size and computes the matching crop
 * rectangle. Type 0 fits the preview within the wanted size, type 1 fills it,
 * any other type compares sizes and aspect ratios without scaling.
 */
public final class PreviewScaler extends ScaleStrategy {
    public final int type;

    public PreviewScaler(int type) {
        super();
        this.type = type;
    }

    @Override
    public final float score(Size2 preview, Size2 want) {
        switch (type) {
            case 0: // fitWithin
                // Empty or negative previews score 0, which also avoids dividing by zero below.
                if (preview.width <= 0 || preview.height <= 0) {
                    return 0;
                }

                final Size2 scaled = preview.fitWithin(want);

                // Score becomes 1 over the squared sum of scaled-to-wanted ratios, so a 100x50 fit
                // in 100x100 gives 1/1.5² ≈ 0.44.
                float score = (float)scaled.width / (float)want.width;
                score = score + (float)scaled.height / (float)want.height;
                score = 1.f / score / score;

                // s is the scale applied; enlargement (s > 1) becomes (1/s)^1.1, so s = 2 gives
                // about 0.47 and upscaling is penalised.
                float s = (float)scaled.width / preview.width;
                if (s > 1) {
                    s = (float)Math.pow(1.f / s, 1.1);
                }

                return score * s;

            case 1: // fillWithin
                if (preview.width <= 0 || preview.height <= 0) {
                    return 0;
                }

                final Size2 scaled_ = preview.fillWithin(want);

                // Together these make score_ the cube of scaled area over wanted area: 200x100
                // filling 100x100 gives 2³ = 8.
                float score_ = (float)want.width / scaled_.width;
                score_ *= (float)want.height / scaled_.height;
                score_ = 1.f / score_ / score_ / score_;

                float s_ = (float)scaled_.width / preview.width;

                if (s_ > 1) {
                    s_ = (float)Math.pow(1.f / s_, 1.1);
                }

                return score_ * s_;

            default:
                if (preview.width <= 0 || preview.height <= 0) {
                    return 0;
                }

                // Each dimension ratio is folded to at least 1, so too large and too small cost
                // alike.
                float s__ = (float)preview.width / want.width;

                if (s__ < 1) {
                    s__ = 1.f / s__;
                }

                float s2            = (float)preview.height / want.height;

                if (s2 < 1) {
                    s2 = 1.f / s2;
                }

                float sizeScore = 1.f / s__ / s2;

                // Aspect mismatch, also folded to at least 1, is cubed: 200x100 against 100x100
                // gives 1/8 times sizeScore 0.5, which is 0.0625.
                float s5 = ((float)preview.width / preview.height) / ((float)want.width / want.height);
                if (s5 < 1) {
                    s5 = 1.f / s5;
                }

                return 1.f / s5 / s5 / s5 * sizeScore;
        }
    }

    @Override
    public final Rect cropRect(Size2 preview, Size2 out) {
        switch (type) {
            case 0: // fitWithin
                // scale the preview to fit the wanted size and center it

                final Size2 it = preview.fitWithin(out);
                Log.i("k", "Preview: " + preview + "; Scaled: " + it + "; Want: " + out);

                // Half the overflow on each axis, truncated, centers the scaled image on the
                // output: 200x100 over 100x100 gives x = 50 and rect (-50, 0, 150, 100).
                final int x = (it.width - out.width) / 2;
                final int y = (it.height - out.height) / 2;

                return new Rect(-x, -y, it.width - x, it.height - y);

            case 1: // fillWithin

                // scale the preview to fill the wanted size and center it

                final Size2 size = preview.fillWithin(out);
                Log.i("k", "Preview: " + preview + "; Scaled: " + size + "; Want: " + out);

                final int x_ = (size.width - out.width) / 2;
                final int y_ = (size.height - out.height) / 2;

                return new Rect(-x_, -y_, size.width - x_, size.height - y_);

            default:
                // Other types draw the preview unscaled over the whole output area.
                return new Rect(0, 0, out.width, out.height);
        }
    }
}
