/*
 * Draws one correction mark over a sheet of word views. The mark's shape is picked by type, and
 * its position comes from the x, y, width and height of one reference view or, for type 4, of a
 * list of views. Those coordinates are used unchanged as this view's canvas coordinates, so the
 * DrawView must sit where its canvas shares the reference views' coordinate space. The first
 * constructor supplies the list that only type 4 reads, and the second supplies the single view
 * that types -1 to 3 dereference with !!. onDraw runs one shared Paint and Path through the chosen
 * branch, draws the line or shape first and then the label below it, with textAnswer one line
 * lower when it is present.
 */
package com.zenreren.aikfc.testreview.paperPractice.aibkPracticeGCT

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.view.View
import com.zenreren.aikfc.base.utils.DensityUtils

/**
 * Every field is set only in a constructor and only read in onDraw, so a mark's kind, colour and
 * placement stay fixed for the life of the instance.
 */
class DrawView : View {

    /**
     * Besides its meaning, this flag picks the larger vertical offsets in branches -1, 1, 2/3 and
     * 4, e.g. the type 1 underline sits dp2px(16f) above the view's bottom instead of dp2px(10f).
     */
    private var isAnalysis: Boolean = false//判断是否为试卷分析
    private var text: String = ""//划线旁边的文字描述
    /**
     * Drawn one fontSpace below text by types 1 and 2/3 only; the first constructor always leaves
     * it empty.
     */
    private var textAnswer: String = ""//划线旁边的正确答案
    private var list: List<View> = emptyList()//需要划线的参考对象
    /**
     * Must be non-null for types -1 to 3, which read it with !!; only the second constructor sets
     * it.
     */
    private var view: View? = null
    private var type: Int = 0//标线的类型，-1：角标，0：中部划线，1：下划线，2、3：尖角标记，4：区域
    /**
     * When true, marks start dp2px(32f) past view.x instead of dp2px(16f), and type 1 labels are
     * pulled back left by dp2px(8f).
     */
    private var isFirst: Boolean = false
    private var color = 0//画笔颜色 0.绿色 1.蓝色 其它为红色
    /**
     * Paint and Path persist across onDraw passes: typeface, textSize, strokeWidth, cap and join
     * carry over, while style and color are reassigned at the top of every pass.
     */
    private val paint = Paint()
    private val path = Path()


    /**
     * Constructor for type 4: list holds the word views underlined as one region, view stays null
     * and textAnswer is empty.
     */
    constructor(
        isAnalysis: Boolean,
        text: String,
        list: List<View>,
        type: Int,
        color: Int,
        context: Context
    ) : super(context) {
        this.isAnalysis = isAnalysis
        this.text = text
        this.textAnswer = ""
        this.list = list
        this.type = type
        this.color = color
    }

    /**
     * Constructor for types -1 to 3, which place everything relative to the single view; list
     * stays empty.
     */
    constructor(
        isAnalysis: Boolean,
        isFirst: Boolean,
        view: View,
        text: String,
        textAnswer: String,
        type: Int,
        color: Int,
        context: Context
    ) : super(context) {
        this.isAnalysis = isAnalysis
        this.isFirst = isFirst
        this.view = view
        this.text = text
        this.textAnswer = textAnswer
        this.type = type
        this.color = color
    }

    /**
     * A type outside -1 to 4 draws nothing, since the when has no else branch.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        // Re-parsing the colour on every pass undoes the green that an answer line set on the
        // previous pass.
        paint.color = Color.parseColor(
            when (color) {
                0 -> "#0ec06a"
                1 -> "#0099ff"
                else -> "#ff4d4d"
            }
        )//画笔颜色
        paint.isAntiAlias = true
        when (type) {
            -1 ->//角标
            {
                paint.style = Paint.Style.FILL
                paint.typeface =
                    Typeface.createFromAsset(context.assets, "fonts/TimesNew.ttf")
                paint.textSize = DensityUtils.dp2px(context, 7f).toFloat()//字体大小
                // The text is right-aligned so that it ends dp2px(28f) to the right of view.x,
                // because its start is view.x minus its measured width; the baseline is view.y
                // plus dp2px(26f) or dp2px(20f) depending on isAnalysis.
                canvas?.drawText(
                    text,
                    view!!.x - paint.measureText(text) + DensityUtils.dp2px(28f),
                    view!!.y.toFloat() + DensityUtils.dp2px(if (isAnalysis) 26f else 20f),
                    paint
                )//设置文字开始位置
            }
            0 ->                 //在单词中部划线
            {
                paint.style = Paint.Style.FILL
                // drawLine takes its thickness from strokeWidth whatever the style is.
                paint.strokeWidth = DensityUtils.dp2px(2f).toFloat()

                // The strike-through runs at the view's vertical middle from its left plus the
                // isFirst offset to its right edge plus dp2px(16f); height / 2 is integer
                // division, so a height of 41 gives 20.
                canvas?.drawLine(
                    view!!.x + if (isFirst) DensityUtils.dp2px(32f) else DensityUtils.dp2px(16f),
                    view!!.y + view!!.height / 2,
                    view!!.x + view!!.width + DensityUtils.dp2px(16f),
                    view!!.y + view!!.height / 2,
                    paint
                )

                //写字
                if (text.isNotEmpty()) {
                    // This label is always red, whatever the color field says, and it is not
                    // clamped to the screen edges.
                    paint.color = Color.parseColor("#ff4d4d")//画笔颜色
                    paint.textSize = DensityUtils.dp2px(context, 11f).toFloat()
                    // fontMetrics.top is negative, so bottom minus top is the full line height,
                    // and adding it to the view's bottom puts the baseline about one line below
                    // the view.
                    val fontSpace = paint.fontMetrics.bottom - paint.fontMetrics.top//文字高度
                    // The text is centred over the view's width and shifted by the same isFirst
                    // offset as the line, e.g. a view 80 wide and text 40 wide give view.x + 20 +
                    // offset.
                    canvas?.drawText(
                        text,
                        view!!.x + (view!!.width - paint.measureText(text)) / 2 + if (isFirst) DensityUtils.dp2px(
                            32f
                        ) else DensityUtils.dp2px(16f),
                        view!!.y + view!!.height + fontSpace - DensityUtils.dp2px(18f),
                        paint
                    )
                }
            }

            1 ->                 //划下划线
            {
                paint.style = Paint.Style.FILL
                paint.strokeWidth = DensityUtils.dp2px(2f).toFloat()

                //线的起点
                val x = view!!.x + if (isFirst) DensityUtils.dp2px(32f) else DensityUtils.dp2px(16f)

                // x, the underline start, is also the base for centring the labels below; the
                // underline sits dp2px(16f) or dp2px(10f) above the view's bottom edge.
                canvas?.drawLine(
                    x,
                    view!!.y + view!!.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                        10f
                    ),
                    view!!.x + view!!.width + DensityUtils.dp2px(16f),
                    view!!.y + view!!.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                        10f
                    ),
                    paint
                )

                //写字
                if (text == "未找出") {
                    // Only the exact string 未找出 gets the default typeface at size 11; any other
                    // text uses the asset font at size 14.
                    paint.typeface = Typeface.DEFAULT
                    paint.textSize = DensityUtils.dp2px(context, 11f).toFloat()
                } else {
                    paint.typeface =
                        Typeface.createFromAsset(
                            context.assets,
                            "fonts/TimesNew.ttf"
                        )
                    paint.textSize = DensityUtils.dp2px(context, 14f).toFloat()
                }//设置字体
                val fontSpace = paint.fontMetrics.bottom - paint.fontMetrics.top//文字高度
                // The right-hand bound for clamping labels comes from DensityUtils.getScreenWidth,
                // not from this view's own width.
                val rectWidth = DensityUtils.getScreenWidth(context)
                // The start is the text centred under the view from x, minus dp2px(8f) when
                // isFirst. A start at or left of 0 becomes dp2px(5f), and if start plus width
                // reaches rectWidth the text ends dp2px(5f) short of it. E.g. x=50, view width 80,
                // text 40 gives 70; x=1040 with text 100 gives 1030, which ends at 1130 ≥ 1080 and
                // so moves to 1080 − dp2px(5f) − 100.
                canvas?.drawText(
                    text,
                    if (x + (view!!.width - paint.measureText(text)) / 2 - (if (isFirst) DensityUtils.dp2px(
                            8f
                        ) else 0) <= 0f
                    ) DensityUtils.dp2px(5f)
                        .toFloat() else if (x + (view!!.width - paint.measureText(text)) / 2 + paint.measureText(
                            text
                        ) - (if (isFirst) DensityUtils.dp2px(8f) else 0) >= rectWidth
                    ) rectWidth - DensityUtils.dp2px(5f) - paint.measureText(text) else x + (view!!.width - paint.measureText(
                        text
                    )) / 2 - (if (isFirst) DensityUtils.dp2px(8f) else 0),
                    view!!.y + view!!.height + fontSpace - (if (isAnalysis) DensityUtils.dp2px(18f) else DensityUtils.dp2px(
                        10f
                    )),
                    paint
                )

                // The answer uses the same green hex as color 0 and the same centring and
                // clamping. Typeface and size are set again because the 未找出 case may have changed
                // them. Its baseline is one fontSpace lower and always pulled back dp2px(18f),
                // whatever isAnalysis is.
                if (textAnswer.isNotEmpty()) {
                    paint.color = Color.parseColor("#0ec06a")//画笔颜色
                    paint.typeface =
                        Typeface.createFromAsset(
                            context.assets,
                            "fonts/TimesNew.ttf"
                        )
                    paint.textSize = DensityUtils.dp2px(context, 14f).toFloat()

                    canvas?.drawText(
                        textAnswer,
                        if (x + (view!!.width - paint.measureText(textAnswer)) / 2 - (if (isFirst) DensityUtils.dp2px(
                                8f
                            ) else 0) <= 0f
                        ) DensityUtils.dp2px(5f)
                            .toFloat() else if (x + (view!!.width - paint.measureText(textAnswer)) / 2 + paint.measureText(
                                textAnswer
                            ) - (if (isFirst) DensityUtils.dp2px(8f) else 0) >= rectWidth
                        ) rectWidth - DensityUtils.dp2px(5f) - paint.measureText(textAnswer) else x + (view!!.width - paint.measureText(
                            textAnswer
                        )) / 2 - (if (isFirst) DensityUtils.dp2px(8f) else 0),
                        view!!.y + view!!.height + fontSpace * 2 - DensityUtils.dp2px(18f),
                        paint
                    )


                }
            }

            2, 3 ->                 //画尖角标记
            {
                paint.style = Paint.Style.STROKE
                // Round caps and joins soften the chevron's ends and apex; they stay on the shared
                // paint for later passes.
                paint.strokeCap = Paint.Cap.ROUND//当画笔样式为STROKE或FILL_OR_STROKE时，设置笔刷的圆角弧度
                paint.strokeJoin = Paint.Join.ROUND
                paint.strokeWidth = DensityUtils.dp2px(2f).toFloat()//线宽

                //标记的中心位置，2在单词前，3在单词后
                val x = if (type == 2) view!!.x + (if (isFirst) DensityUtils.dp2px(32f) else DensityUtils.dp2px(16f))
                else view!!.x + view!!.width + DensityUtils.dp2px(16f)

                path.reset()
                // The centre x is the view's left plus the isFirst offset for type 2 and its right
                // edge plus dp2px(16f) for type 3. The path is an inverted V whose apex sits at
                // the type 1 underline height, with arms reaching dp2px(6f) to each side and
                // dp2px(6f) lower.
                path.moveTo(
                    x - DensityUtils.dp2px(6f),
                    view!!.y + view!!.height - if (isAnalysis) DensityUtils.dp2px(10f) else DensityUtils.dp2px(
                        4f
                    )
                )
                path.lineTo(
                    x,
                    view!!.y + view!!.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                        10f
                    )
                )
                path.lineTo(
                    x + DensityUtils.dp2px(6f),
                    view!!.y + view!!.height - if (isAnalysis) DensityUtils.dp2px(10f) else DensityUtils.dp2px(
                        4f
                    )
                )
                // path is a field and is reset before these moveTo calls.
                canvas?.drawPath(path, paint)

                //写字
                paint.style = Paint.Style.FILL
                // Same font rule as type 1: 未找出 in the default face at 11, anything else in the
                // asset font at 14.
                if (text == "未找出") {
                    paint.typeface = Typeface.DEFAULT
                    paint.textSize = DensityUtils.dp2px(context, 11f).toFloat()
                } else {
                    paint.typeface =
                        Typeface.createFromAsset(
                            context.assets,
                            "fonts/TimesNew.ttf"
                        )
                    paint.textSize = DensityUtils.dp2px(context, 14f).toFloat()
                }//设置字体
                val fontSpace = paint.fontMetrics.bottom - paint.fontMetrics.top//文字高度
                val rectWidth = DensityUtils.getScreenWidth(context)
                // The label is centred on the chevron's x rather than over the view, then clamped
                // to the dp2px(5f) margins; e.g. x=20 and text 60 wide give −10, which becomes
                // dp2px(5f).
                canvas?.drawText(
                    text,
                    if (x - paint.measureText(text) / 2 <= 0f) DensityUtils.dp2px(5f).toFloat()
                    else if (x - paint.measureText(text) / 2 + paint.measureText(text) >= rectWidth
                    ) rectWidth - DensityUtils.dp2px(5f) - paint.measureText(text)
                    else x - paint.measureText(text) / 2,
                    view!!.y + view!!.height + fontSpace - if (isAnalysis) DensityUtils.dp2px(12f) else DensityUtils.dp2px(
                        6f
                    ),
                    paint
                )

                // The answer goes one fontSpace lower in green; unlike in type 1, its offset here
                // still follows isAnalysis.
                if (textAnswer.isNotEmpty()) {
                    paint.color = Color.parseColor("#0ec06a")
                    paint.typeface =
                        Typeface.createFromAsset(
                            context.assets,
                            "fonts/TimesNew.ttf"
                        )
                    paint.textSize = DensityUtils.dp2px(context, 14f).toFloat()
                    canvas?.drawText(
                        textAnswer,
                        if (x - paint.measureText(textAnswer) / 2 <= 0f) DensityUtils.dp2px(5f).toFloat()
                        else if (x - paint.measureText(textAnswer) / 2 + paint.measureText(textAnswer) >= rectWidth
                        ) rectWidth - DensityUtils.dp2px(5f) - paint.measureText(textAnswer)
                        else x - paint.measureText(textAnswer) / 2,
                        view!!.y + view!!.height + fontSpace * 2 - if (isAnalysis) DensityUtils.dp2px(12f) else DensityUtils.dp2px(
                            6f
                        ),
                        paint
                    )
                }
            }

            4 ->                 //区域下划线
            {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = DensityUtils.dp2px(2f).toFloat()
                // The path is reset once and then built across all of list, so each row of the
                // region ends up as one segment.
                path.reset()

                // Compares each word's y with its neighbours' to find row breaks: a row's first
                // word gets moveTo, its last word gets lineTo to its right edge plus dp2px(16f),
                // and words in between add nothing. list[1] is read at position 0, so the list
                // needs at least two entries. E.g. y = 100, 100, 150: move at word 0, line at word
                // 1, then word 2 starts and ends its own row.
                list.forEachIndexed { position, it ->
                    when (position) {
                        //第一行无论如何都会画线
                        0 -> {
                            //第一行的第一点
                            //下个单词的高度与当前单词不同代表换行
                            if (list[1].y != it.y) {
                                // A single-word first row is drawn at once, from the word's x plus
                                // dp2px(32f) to its end.
                                path.moveTo(
                                    it.x + DensityUtils.dp2px(32f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                                //下个词不是同一行，需画条线连接上该行
                                path.lineTo(
                                    it.x + it.width + DensityUtils.dp2px(16f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                            }else if (list[1].y == it.y){
                                // The first row continues, so only its start is placed here; a
                                // later word closes it.
                                path.moveTo(
                                    it.x + DensityUtils.dp2px(32f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                            }
                        }

                        in 1 until list.size - 1 -> {
                            //前一个与该字同高，则不用换行，直接连接
                            if (list[position - 1].y == it.y && list[position + 1].y != it.y) {
                                // This word closes a row that began earlier, so the open segment
                                // is extended to its right edge.
                                path.lineTo(
                                    it.x + it.width + DensityUtils.dp2px(16f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                            }else if (list[position - 1].y != it.y && list[position + 1].y == it.y){
                                //下一个词与该字在同一个高度，代表从下一行开始
                                path.moveTo(
                                    it.x + DensityUtils.dp2px(16f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                            }else if (list[position - 1].y != it.y && list[position + 1].y != it.y){
                                // The word is alone on its row, so both ends are placed here. Rows
                                // starting at a middle word begin dp2px(16f) past its x, while
                                // rows starting at the first or last word begin dp2px(32f) past
                                // it.
                                path.moveTo(
                                    it.x + DensityUtils.dp2px(16f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                                path.lineTo(
                                    it.x + it.width + DensityUtils.dp2px(16f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                            }
                        }
                        else -> {
                            //与前一个单词在同一行，不需要换行
                            if (list[position - 1].y == it.y) {
                                // The last word always ends the current row: it extends the open
                                // segment or, on a new row, draws its own.
                                path.lineTo(
                                    it.x + it.width + DensityUtils.dp2px(16f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                            }else if (list[position - 1].y != it.y){
                                //前一个词与该字不在同一行，开始位置从换行开始
                                path.moveTo(
                                    it.x + DensityUtils.dp2px(32f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                                //到该词结束
                                path.lineTo(
                                    it.x + it.width + DensityUtils.dp2px(16f),
                                    it.y + it.height - if (isAnalysis) DensityUtils.dp2px(16f) else DensityUtils.dp2px(
                                        10f
                                    )
                                )
                            }
                        }
                    }
                    canvas?.drawPath(path, paint)
                }

                //写字
                paint.style = Paint.Style.FILL
                // Region labels are anchored to the middle word, list[list.size / 2] (index 2 of
                // five), centred on its x and placed one or two lines below it.
                paint.textSize = DensityUtils.dp2px(context, 11f).toFloat()//字体大小
                val fontSpace = paint.fontMetrics.bottom - paint.fontMetrics.top//文字高度
                val rectWidth = DensityUtils.getScreenWidth(context)
                if (canvas != null) {
                    // The fixed string 本区域无错 is drawn first in the colour picked from the color
                    // field, whatever text holds.
                    canvas.drawText(
                        "本区域无错",
                        if (list[list.size / 2].x - paint.measureText("本区域无错") / 2 <= 0f) DensityUtils.dp2px(16f)
                            .toFloat()
                        else if (list[list.size / 2].x - paint.measureText("本区域无错") / 2 + paint.measureText(
                                textAnswer
                            ) >= rectWidth
                        ) rectWidth - DensityUtils.dp2px(
                            16f
                        ) - paint.measureText(textAnswer) else list[list.size / 2].x - paint.measureText("本区域无错") / 2,
                        list[list.size / 2].y + list[list.size / 2].height + fontSpace - if (isAnalysis) DensityUtils.dp2px(
                            18f
                        ) else DensityUtils.dp2px(12f),
                        paint
                    )
                }
                if (text.isNotEmpty()) {
                    // With a non-empty text, the second draw is green when text equals 本区域无错 and
                    // red otherwise, and it goes one fontSpace lower than the first.
                    if (text == "本区域无错") {
                        paint.color = Color.parseColor("#0ec06a")//画笔颜色
                    } else {
                        paint.color = Color.parseColor("#ff4d4d")//画笔颜色
                    }

                    if (canvas != null) {
                        canvas.drawText(
                            "本区域无错",
                            if (list[list.size / 2].x - paint.measureText(text) / 2 <= 16f) DensityUtils.dp2px(
                                16f
                            )
                                .toFloat() else if (list[list.size / 2].x - paint.measureText(text) / 2 + paint.measureText(
                                    text
                                ) >= rectWidth
                            ) rectWidth - DensityUtils.dp2px(16f) - paint.measureText(text) else list[list.size / 2].x - paint.measureText(
                                text
                            ) / 2,
                            list[list.size / 2].y + list[list.size / 2].height + fontSpace * 2 - if (isAnalysis) DensityUtils.dp2px(
                                18f
                            ) else DensityUtils.dp2px(12f),
                            paint
                        )
                    }
                }


            }
        }
    }
}
