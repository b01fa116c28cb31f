/*
 * Carries two lists that Gson fills from JSON keys and lets them pass through an Android Parcel.
 * writeToParcel puts each list down as its size followed by its elements, and createFromParcel in
 * the companion reads them back in that same sequence, rebuilding each element with that element
 * type's own CREATOR.
 */
package com.zenreren.aikfc.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LanguageTrail(
    @SerializedName("CognitiveAbility") val cognitiveAbility: List<CognitiveAbilityX>,
    @SerializedName("LearningEfficiency") val learningEfficiency: List<EfficiencyX>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    //写入顺序必须与读取顺序一致,顺序写反了会导致读取的数据出错
    override fun writeToParcel(dest: Parcel, flags: Int) {
        //1.Kotlin的List写入
        dest.writeInt(cognitiveAbility.size)
        // Each element appends its own fields right after the count; an empty list writes only 0
        // and no elements.
        cognitiveAbility.map { it.writeToParcel(dest, flags) }
        //2.Kotlin的List写入
        dest.writeInt(learningEfficiency.size)
        learningEfficiency.map { it.writeToParcel(dest, flags) }
    }

    //通过伴生对象读取写入的数据，注意读取的顺序
    companion object CREATOR : Parcelable.Creator<LanguageTrail> {
        override fun createFromParcel(source: Parcel): LanguageTrail {

            //1.首先取出集合的长度
            val ability = mutableListOf<CognitiveAbilityX>()
            val size = source.readInt()
            //2.通过循环读取集合的元素
            for (i in 0 until size) {
                //注意这里使用的是元素类中的CREATOR
                ability.add(CognitiveAbilityX.CREATOR.createFromParcel(source))
            }
            //1.首先取出集合的长度
            val efficiency = mutableListOf<EfficiencyX>()
            // This second count is read only after every CognitiveAbilityX has consumed its bytes;
            // with sizes 2 and 3 the stream is 2, two abilities, 3, three efficiencies.
            val size1 = source.readInt()
            //2.通过循环读取集合的元素
            repeat(size1) {//另外一种写法
                efficiency.add(EfficiencyX.CREATOR.createFromParcel(source))
            }

            //使用读取的集合构建对象
            return LanguageTrail(
                ability, efficiency
            )
        }
        override fun newArray(size: Int): Array<LanguageTrail?> {
            return arrayOfNulls(size)
        }
    }
}
