/*
 * Draws answer-correction marks over other views: a small label, a strike line, an underline with
 * replacement text, a caret for an added character, or an underline that can run across several
 * views and rows. The constructors only store settings. onDraw works out all geometry each time
 * from the target views' x, y, width and height plus fixed dp offsets from DensityUtils. type
 * picks the mark, color picks the paint colour, isFirst widens the left offset and isAnalysis
 * changes the vertical offsets. Text under the mark comes from text, and textAnswer adds a second
 * green line when it is non-empty.
 */
package com.zenreren.answer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.view.View
import com.zenreren.answer.util.CorrectMistakeUtils
import com.zenreren.answer.util.DensityUtils

class DrawView:View {
    /**
     * Left anchor for the mark, set inside onDraw by types 1, 2, 3 and 4 and then used to place
     * the text under it.
     */
    private var startX=0f
    /**
     * Views that the type 4 underline spans, in order. Only the second constructor sets it;
     * otherwise it stays an empty list.
     */
    private var list = listOf<View>()
    /**
     * Line height of the current text paint (fontMetrics.bottom minus top). It is used to drop the
     * first text line below the view and, doubled, to place the textAnswer line one line lower.
     */
    private var height=0f
    private var text=""
    private var textAnswer=""
    /**
     * Right limit for every text clamp. Text whose right edge would reach it is pulled back so it
     * ends a fixed dp margin before this value.
     */
    private val maxX = DensityUtils.getScreenWidth(context)
    /**
     * When true, the vertical offsets grow, e.g. the underline sits 16dp above the view bottom
     * instead of 10dp.
     */
    private var isAnalysis=false
    /**
     * When true, the left start moves 32dp past view.x instead of 16dp, and centred text shifts
     * 8dp left.
     */
    private var isFirst=false
    private var view:View?=null
    //type:-1下标线 0删除线 1替换线  2前添字符  3后添字符  4添插入符
    private var type=0
    //color:0正确答案颜色 1用户答案颜色 2错题颜色
    private var color=0

    /**
     * Single-view form, read by types -1, 0, 1, 2 and 3 through view!!.
     */
    constructor(isAnalysis:Boolean,isFirst:Boolean,view: View,text: String, textAnswer: String,type:Int,color:Int, context: Context):super(context){
        this.isAnalysis=isAnalysis
        this.isFirst=isFirst
        this.view=view
        this.text = text
        this.textAnswer = textAnswer
        this.type=type
        this.color=color
    }

    /**
     * List form, read only by type 4, which reads list[0] and list[list.size/2].
     */
    constructor(isAnalysis:Boolean,isFirst:Boolean,text: String, textAnswer: String,list:List<View>,type:Int,color:Int, context: Context):super(context){
        this.isAnalysis=isAnalysis
        this.isFirst=isFirst
        this.text = text
        this.textAnswer = textAnswer
        this.list = list
        this.type=type
        this.color=color
    }


    private val paint=Paint()
    /**
     * Path drawn by types 2, 3 and 4. It is a field, so the same instance is shared by every
     * onDraw call.
     */
    private val path= Path()
    //绘制 绘制点的时候指的是画笔线头的 中央位置
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        // color 0 gives green, 1 gives blue, and any other value gives red. Later branches switch
        // to red or green themselves for their text.
        paint.color=when(color){
            0 -> Color.parseColor("#0ec06a")
            1 -> Color.parseColor("#0099ff")
            else -> Color.parseColor("#ff4d4d")
        }
        paint.isAntiAlias = true
        // Each branch sets its own style, width, typeface and size on the shared paint, so
        // settings from one branch carry into the next onDraw only when the new branch does not
        // reset them.
        when(type){
            -1 -> {
                paint.style = Paint.Style.FILL
                // Small 7dp label in the TimesNew asset font. It is drawn right-aligned so that
                // its right end lands 28dp to the right of view.x.
                paint.typeface = Typeface.createFromAsset(context?.assets, "fonts/TimesNew.ttf")
                paint.textSize=DensityUtils.dp2px(context,7f).toFloat()
                canvas?.run {
                    drawText(text,view!!.x-paint.measureText(text)+DensityUtils.dp2px(context, 28f),view!!.y+(if (isAnalysis)DensityUtils.dp2px(context,26f) else DensityUtils.dp2px(context,20f)),paint)
                }
            }
            0 -> {
                //删除线
                paint.style = Paint.Style.FILL
                paint.strokeWidth =DensityUtils.dp2px(context, 2f).toFloat()
                // Horizontal line through the vertical middle of the view. It runs from view.x
                // plus 32dp or 16dp to the right edge plus 16dp.
                canvas?.drawLine(view!!.x+(if(isFirst) DensityUtils.dp2px(context,32f) else DensityUtils.dp2px(context,16f)),
                        view!!.y+view!!.height/2,
                        view!!.x+view!!.width+DensityUtils.dp2px(context,16f),
                        view!!.y+view!!.height/2,
                        paint) //绘制线段
                if(text.isNotEmpty()){
                    paint.color=Color.parseColor("#ff4d4d")
                    paint.textSize=DensityUtils.dp2px(context, 11f).toFloat()
                    height=paint.fontMetrics.bottom- paint.fontMetrics.top
                    // Red 11dp text, centred on the view width plus the same left offset as the
                    // line. Its baseline is view bottom plus one line height minus 18dp.
                    canvas?.drawText(text,view!!.x+(view!!.width-paint.measureText(text))/2+(if(isFirst) DensityUtils.dp2px(context,32f) else DensityUtils.dp2px(context,16f)),view!!.y+view!!.height+height-DensityUtils.dp2px(context,18f),paint)
                }
            }
            1 -> {
                //替换线
                paint.style = Paint.Style.FILL
                paint.strokeWidth =DensityUtils.dp2px(context, 2f).toFloat()
                // startB keeps the start while the line is drawn; the underline sits 16dp or 10dp
                // above the view bottom, depending on isAnalysis.
                startX=view!!.x+(if(isFirst) DensityUtils.dp2px(context,32f) else DensityUtils.dp2px(context,16f))
                val startB=startX
                canvas?.drawLine(startB,
                        view!!.y+view!!.height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)),
                        view!!.x+view!!.width+DensityUtils.dp2px(context,16f),
                        view!!.y+view!!.height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)),
                        paint)
                // Text containing Chinese uses the default typeface at 11dp; any other text uses
                // the TimesNew asset at 14dp. The line height below is measured after this choice.
                if (CorrectMistakeUtils.isContainChinese(text)) {
                    paint.typeface = Typeface.DEFAULT
                    paint.textSize=DensityUtils.dp2px(context, 11f).toFloat()
                } else {
                    paint.typeface = Typeface.createFromAsset(context?.assets, "fonts/TimesNew.ttf")
                    paint.textSize=DensityUtils.dp2px(context, 14f).toFloat()
                }
                height=paint.fontMetrics.bottom- paint.fontMetrics.top
                // Centred over the view width from startX. Example: startX 100, width 80, text
                // width 40 gives x = 100 + 20 = 120, or 120 minus 8dp when isFirst is true.
                var x=startX+(view!!.width-paint.measureText(text))/2-(if(isFirst) DensityUtils.dp2px(context,8f) else 0)
                // Clamp to the screen. A start at or left of 0 becomes 5dp. If x plus the text
                // width reaches maxX, x becomes maxX minus 5dp minus the width. Example: maxX
                // 1080, width 200, 5dp = 15px gives x = 865.
                if(x<=0){
                    x=DensityUtils.dp2px(context, 5f).toFloat()
                }else if(x+paint.measureText(text)>=maxX){
                    //如果绘制文字进来超出边界了  距离右边待留白距离再减去 文字宽度
                    x=maxX-DensityUtils.dp2px(context, 5f)-paint.measureText(text)
                }
                // The baseline drops one line height below the view bottom, raised by 18dp with
                // isAnalysis or by 10dp without it.
                canvas?.drawText(text,x,view!!.y+view!!.height+height-(if(isAnalysis)DensityUtils.dp2px(context,18f)else DensityUtils.dp2px(context,10f)),paint)
                if(textAnswer.isNotEmpty()) {
                    paint.color=Color.parseColor("#0ec06a")
                    paint.typeface = Typeface.createFromAsset(context?.assets, "fonts/TimesNew.ttf")
                    paint.textSize=DensityUtils.dp2px(context, 14f).toFloat()
                    // textAnswer is always green TimesNew at 14dp, centred and clamped the same
                    // way as text but measured with its own width.
                    var xs = startX + (view!!.width - paint.measureText(textAnswer)) / 2-(if(isFirst) DensityUtils.dp2px(context,8f) else 0)
                    if (xs <= 0) {
                        xs = DensityUtils.dp2px(context, 5f).toFloat()
                    } else if (xs + paint.measureText(textAnswer) >= maxX) {
                        xs = maxX - DensityUtils.dp2px(context, 5f) - paint.measureText(textAnswer)
                    }
                    // height still holds the line height of text's paint, so height*2 places this
                    // line one text line lower.
                    canvas?.drawText(textAnswer, xs, view!!.y + view!!.height + height*2-DensityUtils.dp2px(context, 18f), paint)
                }
            }
            2,3 -> {
                //前添字符 后添字符
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.strokeWidth = DensityUtils.dp2px(context, 2f).toFloat()
                // Type 2 anchors the caret at the view's left start (32dp or 16dp in); type 3
                // anchors it 16dp past the right edge.
                startX = when {
                    type == 2 -> {
                        view!!.x+(if(isFirst) DensityUtils.dp2px(context,32f) else DensityUtils.dp2px(context,16f))
                    }
                    else -> {
                        view!!.x + view!!.width+DensityUtils.dp2px(context,16f)
                    }
                }
                // Three points build a caret 12dp wide. The end points lie 6dp below the tip, e.g.
                // bottom-4dp against bottom-10dp without isAnalysis, so the tip points up at
                // startX.
                path.moveTo(startX-DensityUtils.dp2px(context, 6f),view!!.y+view!!.height - (if(isAnalysis)DensityUtils.dp2px(context,10f)else DensityUtils.dp2px(context,4f)))
                path.lineTo(startX,view!!.y+view!!.height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                path.lineTo(startX+DensityUtils.dp2px(context, 6f),view!!.y+view!!.height - (if(isAnalysis)DensityUtils.dp2px(context,10f)else DensityUtils.dp2px(context,4f)))
                canvas?.drawPath(path, paint)
                paint.style = Paint.Style.FILL
                if (CorrectMistakeUtils.isContainChinese(text)) {
                    paint.typeface = Typeface.DEFAULT
                    paint.textSize=DensityUtils.dp2px(context, 11f).toFloat()
                } else {
                    paint.typeface = Typeface.createFromAsset(context?.assets, "fonts/TimesNew.ttf")
                    paint.textSize=DensityUtils.dp2px(context, 14f).toFloat()
                }
                height=paint.fontMetrics.bottom- paint.fontMetrics.top
                // Text is centred on the caret tip instead of on the view, then clamped with the
                // same 5dp margins.
                var x=startX-paint.measureText(text)/2
                if(x<=0){
                    x=DensityUtils.dp2px(context, 5f).toFloat()
                }else if(x+paint.measureText(text)>=maxX){
                    //如果绘制文字进来超出边界了  距离右边待留白距离再减去 文字宽度
                    x=maxX-DensityUtils.dp2px(context, 5f)-paint.measureText(text)
                }
                // Baseline offsets here are 12dp or 6dp, smaller than the underline types, because
                // the caret sits lower.
                canvas?.drawText(text,x,view!!.y+view!!.height+height-(if(isAnalysis)DensityUtils.dp2px(context,12f)else DensityUtils.dp2px(context,6f)),paint)
                if(textAnswer.isNotEmpty()){
                    paint.color=Color.parseColor("#0ec06a")
                    paint.typeface = Typeface.createFromAsset(context?.assets, "fonts/TimesNew.ttf")
                    paint.textSize=DensityUtils.dp2px(context, 14f).toFloat()
                    var xs=startX-paint.measureText(textAnswer)/2
                    if(xs<=0){
                        xs=DensityUtils.dp2px(context, 5f).toFloat()
                    }else if(xs+paint.measureText(textAnswer)>=maxX){
                        xs=maxX-DensityUtils.dp2px(context, 5f)-paint.measureText(textAnswer)
                    }
                    canvas?.drawText(textAnswer,xs,view!!.y+view!!.height+height*2-(if(isAnalysis)DensityUtils.dp2px(context,12f)else DensityUtils.dp2px(context,6f)),paint)
                }
            }
            4 -> {
                //插入符
                paint.style = Paint.Style.STROKE
                paint.strokeWidth =DensityUtils.dp2px(context, 2f).toFloat()
                // With more than one view the underline is built row by row. Views whose y differs
                // from a neighbour's are treated as the ends of a row.
                if(list.size>1){
                    var i=0;
                    while (i<list.size){
                        if(i==0){
                            // First view: if the next view is on another row, it gets its own
                            // segment from x+32dp to its right edge plus 16dp. Otherwise the path
                            // only moves to its start, and a later view closes the segment.
                            if(list[i+1].y!=list[i].y){
                                path.moveTo(list[i].x+DensityUtils.dp2px(context,32f),list[i].y+list[i].height - (if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                                path.lineTo(list[i].x +list[i].width+DensityUtils.dp2px(context,16f),list[i].y+list[i].height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                            }else if(list[i+1].y==list[i].y){
                                path.moveTo(list[i].x+DensityUtils.dp2px(context,32f),list[i].y+list[i].height - (if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                            }
                        }else if(i<list.size-1){
                            // Middle view: the last view on its row closes the segment at its
                            // right edge plus 16dp, and the first view on a new row starts one at
                            // x+16dp. Views inside a row add nothing.
                            if(list[i-1].y==list[i].y&&list[i+1].y!=list[i].y){
                                path.lineTo(list[i].x +list[i].width+DensityUtils.dp2px(context,16f),list[i].y+list[i].height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                            }else if(list[i-1].y!=list[i].y&&list[i+1].y==list[i].y){
                                path.moveTo(list[i].x+DensityUtils.dp2px(context,16f),list[i].y+list[i].height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                            }
                        }else{
                            // Last view: it closes the running segment if it shares the previous
                            // view's row. If it sits alone on a new row, it gets a full segment of
                            // its own.
                            if(list[i-1].y==list[i].y){
                                path.lineTo(list[i].x +list[i].width+DensityUtils.dp2px(context,16f),list[i].y+list[i].height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                            }else if(list[i-1].y!=list[i].y){
                                path.moveTo(list[i].x+DensityUtils.dp2px(context,16f),list[i].y+list[i].height - (if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                                path.lineTo(list[i].x +list[i].width+DensityUtils.dp2px(context,16f),list[i].y+list[i].height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)))
                            }
                        }
                        canvas?.drawPath(path, paint)
                        i++
                    }
                }else{
                    // A single view gets one straight underline, with the same offsets as type 1.
                    canvas?.drawLine(list[0].x+(if(isFirst) DensityUtils.dp2px(context,32f) else DensityUtils.dp2px(context,16f)),
                            list[0].y+list[0].height - (if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)),
                            list[0].x +list[0].width+DensityUtils.dp2px(context,16f),
                            list[0].y+list[0].height-(if(isAnalysis)DensityUtils.dp2px(context,16f)else DensityUtils.dp2px(context,10f)),paint) //绘制线段
                }
                //在下划线上中间绘制文字
                paint.style = Paint.Style.FILL
                if (CorrectMistakeUtils.isContainChinese(text)) {
                    paint.typeface = Typeface.DEFAULT
                    paint.textSize=DensityUtils.dp2px(context, 11f).toFloat()
                } else {
                    paint.typeface = Typeface.createFromAsset(context?.assets, "fonts/TimesNew.ttf")
                    paint.textSize=DensityUtils.dp2px(context, 14f).toFloat()
                }
                startX=list[0].x+(if(isFirst) DensityUtils.dp2px(context,32f) else DensityUtils.dp2px(context,16f))
                height=paint.fontMetrics.bottom- paint.fontMetrics.top
                if(list.size>1){
                    //画笔坐标系从 baseline开始 绘制
                    var x=list[list.size/2].x-paint.measureText(text)/2
                    if(x<=0){
                        x=DensityUtils.dp2px(context, 16f).toFloat()
                    }else if(x+paint.measureText(text)>=maxX){
                        //如果绘制文字进来超出边界了  距离右边待留白距离再减去 文字宽度
                        x=maxX-DensityUtils.dp2px(context, 16f)-paint.measureText(text)
                    }
                    canvas?.drawText(text,x,list[list.size/2].y+list[list.size/2].height+height-(if(isAnalysis)DensityUtils.dp2px(context,18f)else DensityUtils.dp2px(context,12f)),paint)
                }else{
                    height=paint.fontMetrics.bottom- paint.fontMetrics.top
                    //画笔坐标系从 baseline开始 绘制
                    var x=startX+(list[0].width-paint.measureText(text))/2-(if(isFirst) DensityUtils.dp2px(context,8f) else 0)
                    if(x<=0){
                        x=DensityUtils.dp2px(context, 5f).toFloat()
                    }else if(x+paint.measureText(text)>=maxX){
                        //如果绘制文字进来超出边界了  距离右边待留白距离再减去 文字宽度
                        x=maxX-DensityUtils.dp2px(context, 5f)-paint.measureText(text)
                    }
                    canvas?.drawText(text,x,list[0].y+list[0].height+height-(if(isAnalysis)DensityUtils.dp2px(context,18f)else DensityUtils.dp2px(context,10f)),paint)
                }

                if(textAnswer.isNotEmpty()){
                    paint.color=Color.parseColor("#0ec06a")
                    if (CorrectMistakeUtils.isContainChinese(textAnswer)) {
                        paint.typeface = Typeface.DEFAULT
                        paint.textSize=DensityUtils.dp2px(context, 11f).toFloat()
                    } else {
                        paint.typeface = Typeface.createFromAsset(context?.assets, "fonts/TimesNew.ttf")
                        paint.textSize=DensityUtils.dp2px(context, 14f).toFloat()
                    }
                    // textAnswer picks its own typeface and size by its Chinese check, but always
                    // centres on the middle view's x, even when the list has one view.
                    var xs=list[list.size/2].x-paint.measureText(textAnswer)/2
                    if(xs<=0){
                        xs=DensityUtils.dp2px(context, 16f).toFloat()
                    }else if(xs+paint.measureText(textAnswer)>=maxX){
                        //如果绘制文字进来超出边界了  距离右边待留白距离再减去 文字宽度
                        xs=maxX-DensityUtils.dp2px(context, 16f)-paint.measureText(textAnswer)
                    }
                    // The second line again uses height from text's paint, doubled, under the
                    // middle view.
                    canvas?.drawText(textAnswer,xs,list[list.size/2].y+list[list.size/2].height+height*2-(if(isAnalysis)DensityUtils.dp2px(context,18f)else DensityUtils.dp2px(context,12f)),paint)
                }
            }
        }
    }
}
