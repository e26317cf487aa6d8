package com.peldalix.client.model.parameter

/**
 * Every property is lateinit: reading one before assignment throws
 * UninitializedPropertyAccessException, so set all before use.
 */
class MeasureAddParameter {
    lateinit var user_id: Integer// 用户id <integer>
    lateinit var store_id: Integer// 门店id <integer>
    lateinit var chest_id: Integer// 胸型id <integer>
    lateinit var waist_id: Integer// 腰型id <integer>
    lateinit var abdomen_id: Integer // 腹型id <integer>
    lateinit var pelvis_id: Integer// 臀型id <integer>
    lateinit var milk_id: Integer// 乳头id <integer>
    lateinit var form_state_id: Integer// 肌肉形态id <integer>
    lateinit var figure_id: Integer// 体形id <integer>
    /**
     * Measurements are held as strings though marked number; convert before any arithmetic.
     */
    lateinit var bust: String// 丰满胸围 <number>
    lateinit var lower_bust: String //下胸围 <number>
    lateinit var bb: String// 下胸高 <number>
    lateinit var left_bb: String //左下胸高 <number>
    lateinit var right_bb: String// 右下胸高 <number>
    lateinit var waist: String// 腰围 <number>
    lateinit var hipline: String //臀围 <number>
    lateinit var thighcir: String// 大腿 <number>
    lateinit var left_hip_height: String //左胯 <number>
    lateinit var right_hip_height: String //右胯  <number>
}
