/*
 * Holds the sticker catalogue as arrays of drawable resource ids, one array per category, plus
 * allStickers, which groups them so a category can be picked by index. The fields are public,
 * static and not final. allStickers holds the same array objects, so a change to an element
 * through either name is visible through both.
 */
package com.android.collagephoto.base.sticker;

import com.uyirae.photo.collage.R;

public class StickerResources {
	
	/**
	 * Sixty animal stickers, numbered 1 to 60 in order.
	 */
	public static int[] animalStickers={R.drawable.animal_sticker1,R.drawable.animal_sticker2,R.drawable.animal_sticker3,R.drawable.animal_sticker4,R.drawable.animal_sticker5,
        R.drawable.animal_sticker6,R.drawable.animal_sticker7,R.drawable.animal_sticker8,R.drawable.animal_sticker9,R.drawable.animal_sticker10,R.drawable.animal_sticker11,R.drawable.animal_sticker12,
        R.drawable.animal_sticker13,R.drawable.animal_sticker14,R.drawable.animal_sticker15,R.drawable.animal_sticker16,R.drawable.animal_sticker17,R.drawable.animal_sticker18,R.drawable.animal_sticker19,
        R.drawable.animal_sticker20,R.drawable.animal_sticker21,R.drawable.animal_sticker22,R.drawable.animal_sticker23,R.drawable.animal_sticker24,R.drawable.animal_sticker25,R.drawable.animal_sticker26,
        R.drawable.animal_sticker27,R.drawable.animal_sticker28,R.drawable.animal_sticker29,R.drawable.animal_sticker30,R.drawable.animal_sticker31,R.drawable.animal_sticker32,R.drawable.animal_sticker33,
        R.drawable.animal_sticker34,R.drawable.animal_sticker35,R.drawable.animal_sticker36,R.drawable.animal_sticker37,R.drawable.animal_sticker38,R.drawable.animal_sticker39,R.drawable.animal_sticker40,
        R.drawable.animal_sticker41,R.drawable.animal_sticker42,R.drawable.animal_sticker43,R.drawable.animal_sticker44,R.drawable.animal_sticker45,R.drawable.animal_sticker46,R.drawable.animal_sticker47,
        R.drawable.animal_sticker48,R.drawable.animal_sticker49,R.drawable.animal_sticker50,R.drawable.animal_sticker51,R.drawable.animal_sticker52,R.drawable.animal_sticker53,R.drawable.animal_sticker54,
        R.drawable.animal_sticker55,R.drawable.animal_sticker56,R.drawable.animal_sticker57,R.drawable.animal_sticker58,R.drawable.animal_sticker59,R.drawable.animal_sticker60
	};
	
	/**
	 * Eighty food stickers, numbered 1 to 80 in order.
	 */
	public static int[] foodStickers={R.drawable.foods_sticker1,R.drawable.foods_sticker2,R.drawable.foods_sticker3,R.drawable.foods_sticker4,R.drawable.foods_sticker5,
        R.drawable.foods_sticker6,R.drawable.foods_sticker7,R.drawable.foods_sticker8,R.drawable.foods_sticker9,R.drawable.foods_sticker10,R.drawable.foods_sticker11,R.drawable.foods_sticker12,
        R.drawable.foods_sticker13,R.drawable.foods_sticker14,R.drawable.foods_sticker15,R.drawable.foods_sticker16,R.drawable.foods_sticker17,R.drawable.foods_sticker18,R.drawable.foods_sticker19,
        R.drawable.foods_sticker20,R.drawable.foods_sticker21,R.drawable.foods_sticker22,R.drawable.foods_sticker23,R.drawable.foods_sticker24,R.drawable.foods_sticker25,R.drawable.foods_sticker26,
        R.drawable.foods_sticker27,R.drawable.foods_sticker28,R.drawable.foods_sticker29,R.drawable.foods_sticker30,R.drawable.foods_sticker31,R.drawable.foods_sticker32,R.drawable.foods_sticker33,
        R.drawable.foods_sticker34,R.drawable.foods_sticker35,R.drawable.foods_sticker36,R.drawable.foods_sticker37,R.drawable.foods_sticker38,R.drawable.foods_sticker39,R.drawable.foods_sticker40,
        R.drawable.foods_sticker41,R.drawable.foods_sticker42,R.drawable.foods_sticker43,R.drawable.foods_sticker44,R.drawable.foods_sticker45,R.drawable.foods_sticker46,R.drawable.foods_sticker47,
        R.drawable.foods_sticker48,R.drawable.foods_sticker49,R.drawable.foods_sticker50,R.drawable.foods_sticker51,R.drawable.foods_sticker52,R.drawable.foods_sticker53,R.drawable.foods_sticker54,
        R.drawable.foods_sticker55,R.drawable.foods_sticker56,R.drawable.foods_sticker57,R.drawable.foods_sticker58,R.drawable.foods_sticker59,R.drawable.foods_sticker60,R.drawable.foods_sticker61,
        R.drawable.foods_sticker62,R.drawable.foods_sticker63,R.drawable.foods_sticker64,R.drawable.foods_sticker65,R.drawable.foods_sticker66,R.drawable.foods_sticker67,R.drawable.foods_sticker68,
        R.drawable.foods_sticker69,R.drawable.foods_sticker70,R.drawable.foods_sticker71,R.drawable.foods_sticker72,R.drawable.foods_sticker73,R.drawable.foods_sticker74,R.drawable.foods_sticker75,
        R.drawable.foods_sticker76,R.drawable.foods_sticker77,R.drawable.foods_sticker78,R.drawable.foods_sticker79,R.drawable.foods_sticker80
	};
	
	
	/**
	 * Eighty emoticon stickers, numbered 1 to 80 in order.
	 */
	public static int[] emoticonStickers={R.drawable.emoticon_smile1,R.drawable.emoticon_smile2,R.drawable.emoticon_smile3,R.drawable.emoticon_smile4,R.drawable.emoticon_smile5,
        R.drawable.emoticon_smile6,R.drawable.emoticon_smile7,R.drawable.emoticon_smile8,R.drawable.emoticon_smile9,R.drawable.emoticon_smile10,R.drawable.emoticon_smile11,R.drawable.emoticon_smile12,
        R.drawable.emoticon_smile13,R.drawable.emoticon_smile14,R.drawable.emoticon_smile15,R.drawable.emoticon_smile16,R.drawable.emoticon_smile17,R.drawable.emoticon_smile18,R.drawable.emoticon_smile19,
        R.drawable.emoticon_smile20,R.drawable.emoticon_smile21,R.drawable.emoticon_smile22,R.drawable.emoticon_smile23,R.drawable.emoticon_smile24,R.drawable.emoticon_smile25,R.drawable.emoticon_smile26,
        R.drawable.emoticon_smile27,R.drawable.emoticon_smile28,R.drawable.emoticon_smile29,R.drawable.emoticon_smile30,R.drawable.emoticon_smile31,R.drawable.emoticon_smile32,R.drawable.emoticon_smile33,
        R.drawable.emoticon_smile34,R.drawable.emoticon_smile35,R.drawable.emoticon_smile36,R.drawable.emoticon_smile37,R.drawable.emoticon_smile38,R.drawable.emoticon_smile39,R.drawable.emoticon_smile40,
        R.drawable.emoticon_smile41,R.drawable.emoticon_smile42,R.drawable.emoticon_smile43,R.drawable.emoticon_smile44,R.drawable.emoticon_smile45,R.drawable.emoticon_smile46,R.drawable.emoticon_smile47,
        R.drawable.emoticon_smile48,R.drawable.emoticon_smile49,R.drawable.emoticon_smile50,R.drawable.emoticon_smile51,R.drawable.emoticon_smile52,R.drawable.emoticon_smile53,R.drawable.emoticon_smile54,
        R.drawable.emoticon_smile55,R.drawable.emoticon_smile56,R.drawable.emoticon_smile57,R.drawable.emoticon_smile58,R.drawable.emoticon_smile59,R.drawable.emoticon_smile60,R.drawable.emoticon_smile61,
        R.drawable.emoticon_smile62,R.drawable.emoticon_smile63,R.drawable.emoticon_smile64,R.drawable.emoticon_smile65,R.drawable.emoticon_smile66,R.drawable.emoticon_smile67,R.drawable.emoticon_smile68,
        R.drawable.emoticon_smile69,R.drawable.emoticon_smile70,R.drawable.emoticon_smile71,R.drawable.emoticon_smile72,R.drawable.emoticon_smile73,R.drawable.emoticon_smile74,R.drawable.emoticon_smile75,
        R.drawable.emoticon_smile76,R.drawable.emoticon_smile77,R.drawable.emoticon_smile78,R.drawable.emoticon_smile79,R.drawable.emoticon_smile80
	};
	
	/**
	 * Index 0 is emoticons, 1 is animals and 2 is foods, which differs from the declaration order
	 * above, so a category index must follow this array. The arrays are captured when the class
	 * initializes, so reassigning one of the fields later leaves allStickers pointing at the old
	 * array.
	 */
	public static int allStickers[][]={emoticonStickers, animalStickers, foodStickers};
}
