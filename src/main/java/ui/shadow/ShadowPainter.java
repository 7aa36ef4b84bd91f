/*
 * Paints soft shadows in pieces: corner wedges use a radial gradient and straight edges use a
 * vertical linear gradient. Each piece fades from startColor through midColor to endColor. The
 * caller passes a Matrix that places each piece, and the painter reuses its paints, path and
 * gradient arrays across calls. setShadowColor derives the three colours and must run before
 * drawing, which the constructor ensures. Both draw methods change the RectF they are given.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

/**
 * 阴影画笔工具类
 */
public class ShadowPainter {
    
    // 渐变停止点数组
    public static final float[] radialStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public static final float[] linearStops = new float[]{0.0f, 0.5f, 1.0f};
    // 渐变颜色数组
    public static final int[] radialColors = new int[4];
    /**
     * Filled in drawEdgeShadow as end, mid and start colour, so the transparent end sits at the
     * top of the edge rectangle.
     */
    public static final int[] linearColors = new int[3];

    /**
     * Rewound and rebuilt on each forward-sweep corner call, which then uses it as the wedge to
     * clip out.
     */
    public final Path path = new Path();
    public final Paint strokePaint;
    public final Paint radialPaint;
    public final Paint linearPaint;
    public final Paint clearPaint;
    /**
     * Written only by setShadowColor and read by both draw methods when they fill the colour
     * arrays.
     */
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPainter() {
        this(Color.BLACK);
    }

    /**
     * The paints must exist before setShadowColor runs, because it sets strokePaint's colour.
     * linearPaint copies radialPaint, so it also gets dithering and FILL style.
     */
    public ShadowPainter(int shadowColor) {
        strokePaint = new Paint();
        clearPaint = new Paint();
        // 开启防抖动
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);

        setShadowColor(shadowColor);
        // 清除画笔：全透明，用于镂空
        clearPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * 设置阴影颜色（自动生成 起始/中间/结束 渐变色）
     */
    public void setShadowColor(@ColorInt int shadowColor) {
        // 起始颜色：alpha=0x44 + 传入颜色
        startColor = ColorUtils.setAlphaComponent(shadowColor, 0x44);
        // 中间颜色：alpha=0x14
        midColor = ColorUtils.setAlphaComponent(shadowColor, 0x14);
        // 结束颜色：完全透明
        endColor = ColorUtils.setAlphaComponent(shadowColor, 0x00);
        
        // 更新描边颜色
        strokePaint.setColor(startColor);
    }

    /*==================== Getter/Setter ====================*/
    public Paint getStrokePaint() {
        // Returns the live paint, so a later setShadowColor call also changes the colour that
        // callers holding this paint see.
        return strokePaint;
    }

    /*==================== 阴影绘制核心方法 ====================*/
    /**
     * 绘制圆角矩形角落的阴影
     * @param canvas 画布
     * @param matrix 变换矩阵（用于适配旋转/缩放）
     * @param rect 扇形矩形区域
     * @param shadowRadius 阴影半径
     * @param startAngle 起始角度
     * @param sweepAngle 扫描角度
     */
    public void drawCornerShadow(Canvas canvas, Matrix matrix, RectF rect,
            int shadowRadius, float startAngle, float sweepAngle) {
        // A negative sweep selects the reversed colour order and skips the path, the inset and the
        // clipping done for forward corners.
        boolean isReverseSweep = sweepAngle < 0;
        
        if (isReverseSweep) {
            // 反向扫描：颜色顺序反转
            radialColors[0] = Color.TRANSPARENT;         // 透明
            radialColors[1] = endColor;                  // 结束色
            radialColors[2] = midColor;                  // 中间色
            radialColors[3] = startColor;                // 起始色
        } else {
            // 正向扫描：绘制扇形路径 + 外扩阴影区域
            path.rewind();
            path.moveTo(rect.centerX(), rect.centerY()); // 扇形中心点
            path.arcTo(rect, startAngle, sweepAngle);    // 扇形圆弧
            path.close();                                // 闭合路径
            // The caller's rect grows by shadowRadius on each side. For example, 0..20 becomes
            // -4..24 for a radius of 4, and the radius below is measured on this enlarged rect.
            rect.inset(-shadowRadius, -shadowRadius);    // 外扩阴影区域

            // 正向阴影：透明→起始色→中间色→结束色
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = midColor;
            radialColors[3] = endColor;
        }

        // 计算径向渐变半径（核心：适配阴影大小）
        float radius = rect.width() / 2f;
        // An empty or inverted rect returns without drawing; in the forward case the rect has
        // already been inset by then.
        if (radius <= 0) {
            return; // 规避除0异常
        }

        // 调整渐变停止点（阴影衰减曲线）
        float ratio = 1 - shadowRadius / radius;
        radialStops[1] = ratio;
        radialStops[2] = ratio + (1 - ratio) / 2f;
        
        // 创建径向渐变（使用预定义的颜色和停止点数组）
        RadialGradient gradient = new RadialGradient(
                rect.centerX(), rect.centerY(), radius,
                radialColors, radialStops, Shader.TileMode.CLAMP);
        // A new shader replaces the previous one on every call, because the centre, radius and
        // stops change each time.
        radialPaint.setShader(gradient);

        // 保存画布状态
        canvas.save();
        canvas.concat(matrix);                          // 应用变换矩阵
        // Scales the vertical axis by height/width, so a square rect is left unchanged and a
        // non-square one stretches the circular gradient.
        canvas.scale(1f, rect.height() / rect.width()); // 缩放适配椭圆

        // 非反向扫描：镂空扇形区域（只绘制阴影，不绘制扇形）
        if (!isReverseSweep) {
            // Excludes the wedge itself, so the radial fill lands only around the corner and not
            // under it.
            canvas.clipPath(path, Region.Op.DIFFERENCE); // 排除扇形区域
            canvas.drawPath(path, clearPaint);           // 绘制透明扇形（清空）
        }

        // 绘制扇形阴影
        canvas.drawArc(rect, startAngle, sweepAngle, true, radialPaint);
        
        // 恢复画布状态
        canvas.restore();
    }

    /**
     * 绘制圆角矩形边缘阴影
     * @param canvas 画布
     * @param matrix 变换矩阵
     * @param rect 绘制的矩形
     * @param shadowRadius 阴影半径
     */
    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF rect, int shadowRadius) {
        // 调整矩形位置（包含阴影偏移）
        rect.bottom += shadowRadius;
        // Together with the previous line, this extends the rect upward by shadowRadius while
        // keeping its bottom. For example, top 10 and bottom 20 with radius 4 become top 6 and
        // bottom 20.
        rect.offset(0, -shadowRadius);

        // 线性渐变颜色赋值
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;

        // 创建垂直线性渐变
        LinearGradient gradient = new LinearGradient(
                rect.left, rect.top, rect.left, rect.bottom,
                linearColors, linearStops, Shader.TileMode.CLAMP);
        // The gradient runs from rect.top to rect.bottom, so the edge is transparent at the top
        // and darkest at the bottom.
        linearPaint.setShader(gradient);
        
        // 绘制矩形边缘阴影
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, linearPaint);
        canvas.restore();
    }
}
