/*
 * Holds fixed bead palettes, one static array per product type, and answers lookups against them.
 * Each public method first asks getBeadsData for the array that matches productType. It then
 * indexes that array, searches it by bead number, counts or skips entries whose isDisp flag is
 * false, or picks the entry whose color is closest to an RGB triple. The arrays and their Beads
 * objects are static and shared, so a change to a bead's public fields shows up in every later
 * call for that product. Callers must pass one of the seven product constants tested in
 * getBeadsData.
 */
package com.cyterex.beadscreator.data;

import com.cyterex.beadscreator.R;
import com.cyterex.beadscreator.common.Definitions;

// ビーズサンプルデータ
public class BeadsData extends Object {
	/**
	 * One palette entry: a bead number, two colors, two string resource ids and a visibility flag.
	 * The fields are public and not final. The lookup methods hand out these same table objects
	 * rather than copies, so anyone holding a Beads can change what later lookups for that product
	 * return.
	 */
	public static class Beads {
		// ビーズ番号
		public int no;
		/**
		 * Display color. getColor returns it, and getBeadsBeadsNoAppColor measures distance
		 * against it unless ApplicationData.IsNewProductBeads reports true for the product type
		 * being searched.
		 */
		public ColorData color;
		/**
		 * Second color. getColorIn returns it, and the nearest-color search uses it in place of
		 * color when IsNewProductBeads is true. In mBeadsPerler the two often differ: bead 7001
		 * displays (0x9f, 0xa0, 0xa0) but its colorIn is (0xff, 0xff, 0xff). In the other tables
		 * colorIn is a separate triple written in hex next to a display color often written in
		 * decimal.
		 */
		public ColorData colorIn;
		/**
		 * String resource id taken from the generated R.string class. This class only stores the
		 * int and never resolves it, so turning it into text happens wherever the caller reads the
		 * field.
		 */
		public int ridName;
		/**
		 * Second string resource id, passed as the last constructor argument. The tables always
		 * give the name id first and the code id second; both are int, so swapping them would
		 * still compile.
		 */
		public int ridCode;
		/**
		 * Visibility flag, read only by getBeadsDispNum and getDispBeads. getBeads,
		 * getBeadsBeadsNo, getBeadsIndex, getColor, getColorIn and the nearest-color search all
		 * ignore it, so a hidden bead can still be fetched, counted by getBeadsNum, or returned as
		 * the best color match.
		 */
		public boolean isDisp;

		/**
		 * ビーズデータ
		 *
		 * @param no
		 *            ビーズNO
		 * @param color
		 *            表示色
		 * @param colorIn
		 *            差し込み表示色
		 * @param ridName
		 *            名称ID
		 * @param rIdCode
		 *            色コードID
		 */
		public Beads(int no, ColorData color, ColorData colorIn, int ridName, int rIdCode) {
			// The ColorData arguments are stored by reference, not copied, so the bead holds the
			// very objects it was given. Every table entry below creates a fresh ColorData for
			// each argument, so no two beads share a color object.
			this.no = no;
			this.color = color;
			this.colorIn = colorIn;
			this.ridName = ridName;
			// The parameter is spelled rIdCode while the field is ridCode. Both ids are plain
			// ints, so the compiler cannot catch a caller that passes them in the wrong order;
			// every table entry passes the name id before the code id.
			this.ridCode = rIdCode;
			// New beads start visible. Every entry in the tables of this file uses this
			// five-argument constructor, so all start with isDisp true. Until some code clears a
			// flag, getBeadsDispNum returns the same value as getBeadsNum and getDispBeads returns
			// the entry at the requested position.
			this.isDisp = true;
		}

		/**
		 * ビーズデータ
		 *
		 * @param no
		 *            ビーズNO
		 * @param color
		 *            表示色
		 * @param colorIn
		 *            差し込み表示色
		 * @param ridName
		 *            名称ID
		 * @param rIdCode
		 *            色コードID
		 * @param isDisp
		 *            表示フラグ
		 */
		public Beads(int no, ColorData color, ColorData colorIn, int ridName, int rIdCode, boolean isDisp) {
			// Same assignments as the five-argument form, except that visibility comes from the
			// caller. This is the only way to create an entry that getDispBeads skips from the
			// moment it is built, without writing isDisp afterwards.
			this.no = no;
			this.color = color;
			this.colorIn = colorIn;
			this.ridName = ridName;
			this.ridCode = rIdCode;
			// A false value hides the bead only from getBeadsDispNum and getDispBeads. The bead
			// still counts toward getBeadsNum, can still be found by number or index, and can
			// still win the nearest-color search.
			this.isDisp = isDisp;
		}
	}

	// 該当ビーズなし時の返却用カラーデータ
	private static final ColorData mEmptyColor = new ColorData(0xff, 0xff, 0xff);

	/**
	 * ビーズ数取得
	 *
	 * @return ビーズカウント
	 */
	public static int getBeadsNum(int productType) {
		// Counts all entries, hidden ones included, so it bounds the valid positions for getBeads,
		// from 0 to this value minus 1. For Hama Mini this is 37. An unknown productType makes
		// getBeadsData return null, and reading length then throws NullPointerException.
		return getBeadsData(productType).length;
	}

	/**
	 * 表示可能ビーズ数取得
	 *
	 * @return ビーズカウント
	 */
	public static int getBeadsDispNum(int productType) {
		// Fetches the shared table once and walks all of it. The result is the number of entries
		// with isDisp set, and it can never exceed getBeadsNum for the same product.
		Beads[] beads = getBeadsData(productType);
		// Starts at zero, so a product whose entries are all hidden reports 0 rather than failing.
		int clount = 0;
		for (Beads item : beads) {
			// Only the flag decides here; bead number, colors and position play no part in the
			// count.
			if (item.isDisp) {
				clount++;
			}
		}

		// While no flag has been cleared, every entry counts, so for Hama Midi (4001 to 4037) this
		// returns 37, the same as getBeadsNum.
		return clount;
	}

	/**
	 * ビーズのサンプルデータを返却
	 *
	 * @param num
	 *            インデックス
	 * @return サンプルデータ
	 */
	public static Beads getBeads(int num, int productType) {
		// Plain array access by position, not by bead number. For Perler, position 0 holds bead
		// 7002 and position 1 holds 7001; in Artkal50, bead 2013 sits at position 0 rather than
		// between 2012 and 2014. No range check is made, so a position below 0 or at or above
		// getBeadsNum throws ArrayIndexOutOfBoundsException. Use getBeadsIndex to turn a bead
		// number into a position first.
		return getBeadsData(productType)[num];
	}

	/**
	 * 表示ビーズデータ取得
	 *
	 * @param no
	 *            インデックス
	 */
	public static Beads getDispBeads(int no, int productType) {
		// The scan limit is the total count, hidden entries included, because no is an array
		// position rather than a rank among visible beads.
		int maxNum = getBeadsNum(productType);
		// A negative no passes this test, and the first array access then throws
		// ArrayIndexOutOfBoundsException. A no at or past maxNum skips the loop entirely and falls
		// through to return null.
		while (no < maxNum) {

			// getBeadsData runs again on each step and again for the return. For a given
			// productType it always hands back the same static array, so the repetition changes
			// only cost, not the result.
			if (getBeadsData(productType)[no].isDisp) {
				// Returns the first visible entry at or after the starting position. For example,
				// if position 2 were hidden and position 3 visible, a no of 2 would return the
				// entry at 3. The result is therefore not the no-th visible bead, and two adjacent
				// starting positions can return the same bead.
				return getBeadsData(productType)[no];
			}
			// The scan only moves forward, so hidden entries before the starting position, and
			// visible ones there, are never considered.
			no++;
		}

		// Reached when every entry from no to the end is hidden, or when no was already at or past
		// the end. Callers must handle null here.
		return null;
	}

	/**
	 * ビーズのサンプルデータを返却
	 *
	 * @param beadsNo
	 *            ビーズNO
	 * @return サンプルデータ
	 */
	public static Beads getBeadsBeadsNo(int beadsNo, int productType) {
		// Linear search by bead number over all entries, hidden ones included, in table order.
		Beads[] beads = getBeadsData(productType);

		// The search follows array order, so if two entries carried the same number, the earlier
		// one would always be the one returned.
		for (Beads item : beads) {
			if (item.no == beadsNo) {
				// Returns the shared table object itself, so changing its fields, isDisp for
				// example, affects every later lookup for that product.
				return item;
			}
		}
		// null when the number is not in the selected table. For example, 1037 with the old Perler
		// table gives null because that table jumps from 1036 to 1038, and 7001 with Artkal26
		// gives null because each product uses its own number range.
		return null;
	}

	/**
	 * ビーズNOから表示色取得
	 */
	public static ColorData getColor(int num, int productType) {
		// Same first-match search by number as getBeadsBeadsNo, but it returns the display color
		// and never returns null.
		Beads[] beads = getBeadsData(productType);
		for (Beads item : beads) {

			// num is compared with the bead number, not used as an array position, despite the
			// name.
			if (item.no == num) {
				// The stored ColorData instance is returned directly, so it is the same object the
				// bead holds in the shared table.
				return item.color;
			}
		}

		// On a miss, the shared white mEmptyColor (0xff, 0xff, 0xff) comes back, the same object
		// every time. A caller looking only at the color values cannot tell a missing number from
		// a bead whose display color equals that white.
		return mEmptyColor;
	}

	/**
	 * ビーズNOから差し込み表示色取得
	 */
	public static ColorData getColorIn(int num, int productType) {
		// Mirror of getColor that reads colorIn instead of color, with the same search order and
		// the same fallback.
		Beads[] beads = getBeadsData(productType);
		for (Beads item : beads) {
			// The first entry whose number matches wins, exactly as in getColor; hidden entries
			// are searched too.
			if (item.no == num) {
				// For Perler bead 7001 this yields (0xff, 0xff, 0xff), while getColor for the same
				// bead gives (0x9f, 0xa0, 0xa0).
				return item.colorIn;
			}
		}

		// The fallback on a miss is the same white instance used by getColor. Perler bead 7001 has
		// a colorIn equal to that white, so comparing values cannot separate a miss from that bead
		// here; only comparing object identity with mEmptyColor could.
		return mEmptyColor;
	}

	/**
	 * ビーズデータ返却
	 *
	 * @return ビーズデータ
	 */
	private static Beads[] getBeadsData(int productType) {
		// 新ビーズ
		if (productType == Definitions.PRODUCT_KIND_PERLER) {
			// Returns the static array itself, not a copy. All public methods therefore read, and
			// may mutate through the returned Beads, one shared set of objects per product type.
			return mBeadsPerler;
		} else if (productType == Definitions.PRODUCT_KIND_ARTKAL50) {
			// Each branch is an exact int equality against a Definitions constant, tested in this
			// order. The first equal constant decides, so if two constants ever shared a value,
			// the earlier branch's table would serve both product types.
			return mBeadsArtkal50;
		} else if (productType == Definitions.PRODUCT_KIND_ARTKAL26) {
			// The Artkal26 table reuses many Artkal50 colors under numbers in the 3000 range, but
			// in a different order. Position 2 is 2002 (255, 163, 139) in Artkal50 and 3003 (246,
			// 173, 76) in Artkal26, so a position valid for one product does not name the same
			// color in the other.
			return mBeadsArtkal26;
		} else if (productType == Definitions.PRODUCT_KIND_HAMA_MINI) {
			// The Hama Mini and Hama Midi tables hold the same display colors in the same order
			// under different number ranges. Switching between these two product types keeps the
			// color found at a given position but changes the bead number and resource ids.
			return mBeadsHamaMini;
		} else if (productType == Definitions.PRODUCT_KIND_HAMA_MIDI) {
            // Hama Midi beads use numbers 4001 to 4037, with 4002 placed first, as in the other
            // tables that start with their x002 entry.
            return mBeadsHamaMidi;
		} else if (productType == Definitions.PRODUCT_KIND_PERLER_MINI) {
            // The Perler mini table is close to the old Perler table but not identical. It has
            // entries such as 6036 (0x33, 0x6e, 0xcc) and 6041 (0x7f, 0x33, 0x46) whose colors do
            // not appear in the old table. It also skips 6044, while the old table skips 1037 and
            // 1042.
            return mBeadsPerlerMini;
		} else if (productType == Definitions.PRODUCT_KIND_PERLER_OLD) {
			// Old Perler beads use numbers in the 1000 range, and the table's first entry is 1002,
			// not 1001.
			return mBeadsPerlerOld;
		}

		// Any other productType ends here. Every public method uses the result without a null
		// check, so such a value leads to NullPointerException on first use.
		return null;
	}

	/**
	 * ビーズ番号からインデックスを取得
	 *
	 */
	public static int getBeadsIndex(int no, int productType) {
		// Converts a bead number into the array position that getBeads and getDispBeads expect;
		// searches hidden entries too.
		Beads[] beads = getBeadsData(productType);
		// num counts positions as the loop advances and equals the index of the element being
		// compared on each pass.
		int num = 0;
		for (Beads item : beads) {
			// The first match wins. Hidden entries still take up positions, so the result is a raw
			// array index, not a rank among visible beads.
			if (item.no == no) {
				// Example: getBeadsIndex(7001, PERLER) returns 1 because 7002 occupies position 0.
				// getBeadsIndex(1038, PERLER_OLD) returns 36, not 37, because the old table starts
				// with 1002, 1001 and has no 1037.
				return num;
			}
			// Incremented only after a mismatch, which keeps num equal to the position of the next
			// element tested.
			num++;
		}

		// -1 signals that the number is absent from this product's table; passing it straight to
		// getBeads would throw ArrayIndexOutOfBoundsException.
		return -1;
	}

	/**
	 * 色から最も近いビーズを取得
	 *
	 */
	public static Beads getBeadsBeadsNoAppColor(int productType, int R, int G, int B) {
		// Finds the bead nearest to the RGB triple by summing the absolute differences of the
		// three channels. Inside this method, R names the int parameter, which obscures the
		// imported resource class R. Writing R.string here would not compile without the class's
		// full package name.
		Beads[] beads = getBeadsData(productType);
		// 0xff * 3 = 765 is the largest possible sum when both the input and the bead channels lie
		// between 0 and 255. A bead must score strictly below this to be chosen.
		int sub = 0xff * 3;
		// Stays null if the table is empty or no bead scores under 765. Input channels outside 0
		// to 255 can push every sum to 765 or above and produce that outcome.
		Beads ret = null;

		// Every entry is scanned, hidden ones included, so a bead with isDisp false can still be
		// returned as the best match.
		for (Beads item : beads) {
			// Distance against the display color. Example: input (250, 250, 250) against Artkal50
			// bead 2001 with color (241, 241, 241) scores 9 + 9 + 9 = 27.
			int subTmp = Math.abs(R - item.color.R) + Math.abs(G - item.color.G) + Math.abs(B - item.color.B);

			// 新製品時は差し込み色で判定
			if (ApplicationData.IsNewProductBeads(productType)) {
				// When IsNewProductBeads reports true for this productType, the score is
				// recomputed against colorIn and the display-color score above is discarded. The
				// check runs once per bead with the same argument. If it held for Perler, input
				// (255, 255, 255) would score 0 against bead 7001's colorIn instead of 96 + 95 +
				// 95 = 286 against its display color.
				subTmp = Math.abs(R - item.colorIn.R) + Math.abs(G - item.colorIn.G) + Math.abs(B - item.colorIn.B);
			}

			// 新しい色の方が近いので更新
			if (subTmp < sub) {
				// Strict less-than means ties keep the earlier entry. Artkal26 beads 3018 and 3068
				// carry identical colors, so 3068 can never be returned. Perler beads 7001, 7050
				// and 7014 share the display color (0x9f, 0xa0, 0xa0), so under display-color
				// matching 7001 beats the other two.
				sub = subTmp;
				// ret keeps the whole Beads object, so one call gives the caller the bead number,
				// both colors and both resource ids.
				ret = item;
			}
		}
		// A score of 0 means an exact match, but the loop does not stop early. It always finishes
		// the scan and returns the earliest entry with the lowest score.
		return ret;
	}

	// ------------------------------------------------------------------
	// 新製品ビーズデータ
	// ------------------------------------------------------------------
	private static final Beads[] mBeadsPerler = {
			new Beads(7002, new ColorData(0x23, 0x18, 0x15), new ColorData(0x23, 0x18, 0x15),
					R.string.beads_name_7002, R.string.beads_code_7002),
			new Beads(7001, new ColorData(0x9f, 0xa0, 0xa0), new ColorData(0xff, 0xff, 0xff),
					R.string.beads_name_7001, R.string.beads_code_7001),
			new Beads(7003, new ColorData(0xff, 0xe3, 0x3f), new ColorData(0xff, 0xfc, 0xdb),
					R.string.beads_name_7003, R.string.beads_code_7003),
			new Beads(7023, new ColorData(0xf6, 0xab, 0x00), new ColorData(0xff, 0xf7, 0x99),
					R.string.beads_name_7023, R.string.beads_code_7023),
			new Beads(7070, new ColorData(0xd5, 0xb2, 0x00), new ColorData(0xff, 0xf1, 0x00),
					R.string.beads_name_7070, R.string.beads_code_7070),
			new Beads(7004, new ColorData(0xf0, 0x83, 0x00), new ColorData(0xff, 0xe1, 0x00),
					R.string.beads_name_7004, R.string.beads_code_7004),
			new Beads(7065, new ColorData(0xff, 0xf1, 0x00), new ColorData(0xf5, 0xcd, 0x00),
					R.string.beads_name_7065, R.string.beads_code_7065),
			new Beads(7076, new ColorData(0xfd, 0xd0, 0x00), new ColorData(0xff, 0xe6, 0x7a),
					R.string.beads_name_7076, R.string.beads_code_7076),
			new Beads(7024, new ColorData(0xfa, 0xbe, 0x00), new ColorData(0xfa, 0xbe, 0x00),
					R.string.beads_name_7024, R.string.beads_code_7024),
			new Beads(7085, new ColorData(0xff, 0xe9, 0xa9), new ColorData(0xf9, 0xc2, 0x70),
					R.string.beads_name_7085, R.string.beads_code_7085),
			new Beads(7005, new ColorData(0xee, 0x78, 0x00), new ColorData(0xee, 0x78, 0x00),
					R.string.beads_name_7005, R.string.beads_code_7005),
			new Beads(7061, new ColorData(0xf4, 0xa4, 0x66), new ColorData(0xea, 0x55, 0x04),
					R.string.beads_name_7061, R.string.beads_code_7061),
			new Beads(7067, new ColorData(0xae, 0x0e, 0x16), new ColorData(0xe8, 0x38, 0x2f),
					R.string.beads_name_7067, R.string.beads_code_7067),
			new Beads(7006, new ColorData(0xe6, 0x00, 0x12), new ColorData(0xe6, 0x00, 0x12),
					R.string.beads_name_7006, R.string.beads_code_7006),
			new Beads(7055, new ColorData(0xde, 0x00, 0x5b), new ColorData(0xe9, 0x53, 0x77),
					R.string.beads_name_7055, R.string.beads_code_7055),
			new Beads(7026, new ColorData(0xec, 0x6d, 0x5e), new ColorData(0xec, 0x6d, 0x5e),
					R.string.beads_name_7026, R.string.beads_code_7026),
			new Beads(7046, new ColorData(0xf6, 0xbd, 0xc0), new ColorData(0xec, 0x6d, 0x81),
					R.string.beads_name_7046, R.string.beads_code_7046),
			new Beads(7030, new ColorData(0xf3, 0xa6, 0x9d), new ColorData(0xf3, 0xa6, 0x9d),
					R.string.beads_name_7030, R.string.beads_code_7030),
			new Beads(7053, new ColorData(0xf7, 0xc8, 0xce), new ColorData(0xf7, 0xc8, 0xce),
					R.string.beads_name_7053, R.string.beads_code_7053),
			new Beads(7017, new ColorData(0xf3, 0xa7, 0xa5), new ColorData(0xfa, 0xdb, 0xda),
					R.string.beads_name_7017, R.string.beads_code_7017),
			new Beads(7032, new ColorData(0xe0, 0x98, 0xc0), new ColorData(0xee, 0xc6, 0xdc),
					R.string.beads_name_7032, R.string.beads_code_7032),
			new Beads(7060, new ColorData(0xe6, 0x2e, 0x8b), new ColorData(0xee, 0x86, 0xa8),
					R.string.beads_name_7060, R.string.beads_code_7060),
			new Beads(7007, new ColorData(0xee, 0x87, 0xb4), new ColorData(0xee, 0x87, 0xb4),
					R.string.beads_name_7007, R.string.beads_code_7007),
			new Beads(7034, new ColorData(0xde, 0x82, 0xb2), new ColorData(0xc8, 0x2f, 0x8b),
					R.string.beads_name_7034, R.string.beads_code_7034),
			new Beads(7019, new ColorData(0xe7, 0x42, 0x91), new ColorData(0xe7, 0x42, 0x91),
					R.string.beads_name_7019, R.string.beads_code_7019),
			new Beads(7036, new ColorData(0xce, 0x83, 0xad), new ColorData(0x9e, 0x00, 0x66),
					R.string.beads_name_7036, R.string.beads_code_7036),
			new Beads(7042, new ColorData(0xd8, 0x8a, 0x82), new ColorData(0x92, 0x0a, 0x2f),
					R.string.beads_name_7042, R.string.beads_code_7042),
			new Beads(7071, new ColorData(0xa7, 0x75, 0x99), new ColorData(0x66, 0x14, 0x45),
					R.string.beads_name_7071, R.string.beads_code_7071),
			new Beads(7088, new ColorData(0xaa, 0x98, 0xc8), new ColorData(0x38, 0x23, 0x68),
					R.string.beads_name_7088, R.string.beads_code_7088),
			new Beads(7074, new ColorData(0xa2, 0x69, 0x90), new ColorData(0xa2, 0x69, 0x90),
					R.string.beads_name_7074, R.string.beads_code_7074),
			new Beads(7027, new ColorData(0xb8, 0x4c, 0x97), new ColorData(0xb8, 0x4c, 0x97),
					R.string.beads_name_7027, R.string.beads_code_7027),
			new Beads(7077, new ColorData(0xa6, 0x4e, 0x7d), new ColorData(0xce, 0x63, 0x9b),
					R.string.beads_name_7077, R.string.beads_code_7077),
			new Beads(7008, new ColorData(0x74, 0x46, 0x98), new ColorData(0x74, 0x46, 0x98),
					R.string.beads_name_7008, R.string.beads_code_7008),
			new Beads(7086, new ColorData(0x6b, 0x19, 0x82), new ColorData(0x92, 0x48, 0x98),
					R.string.beads_name_7086, R.string.beads_code_7086),
			new Beads(7022, new ColorData(0xa6, 0x88, 0xbd), new ColorData(0xa6, 0x88, 0xbd),
					R.string.beads_name_7022, R.string.beads_code_7022),
			new Beads(7052, new ColorData(0xd1, 0xba, 0xda), new ColorData(0xd1, 0xba, 0xda),
					R.string.beads_name_7052, R.string.beads_code_7052),
			new Beads(7080, new ColorData(0x7b, 0x81, 0xa2), new ColorData(0x9a, 0xa1, 0xc9),
					R.string.beads_name_7080, R.string.beads_code_7080),
			new Beads(7084, new ColorData(0xbb, 0xb3, 0xd8), new ColorData(0xe9, 0xe6, 0xf3),
					R.string.beads_name_7084, R.string.beads_code_7084),
			new Beads(7082, new ColorData(0xd8, 0xbf, 0xcb), new ColorData(0xed, 0xe0, 0xe6),
					R.string.beads_name_7082, R.string.beads_code_7082),
			new Beads(7078, new ColorData(0x7d, 0xac, 0xc3), new ColorData(0xaf, 0xd5, 0xe9),
					R.string.beads_name_7078, R.string.beads_code_7078),
			new Beads(7041, new ColorData(0x86, 0xb3, 0xe0), new ColorData(0x86, 0xb3, 0xe0),
					R.string.beads_name_7041, R.string.beads_code_7041),
			new Beads(7031, new ColorData(0xaf, 0xc0, 0xe3), new ColorData(0x51, 0x85, 0xc5),
					R.string.beads_name_7031, R.string.beads_code_7031),
			new Beads(7072, new ColorData(0x81, 0x9e, 0xc4), new ColorData(0x00, 0x5e, 0x97),
					R.string.beads_name_7072, R.string.beads_code_7072),
			new Beads(7037, new ColorData(0x00, 0x6c, 0xb8), new ColorData(0x00, 0x6c, 0xb8),
					R.string.beads_name_7037, R.string.beads_code_7037),
			new Beads(7009, new ColorData(0x00, 0x40, 0x98), new ColorData(0x00, 0x40, 0x98),
					R.string.beads_name_7009, R.string.beads_code_7009),
			new Beads(7045, new ColorData(0x82, 0x88, 0xb6), new ColorData(0x0e, 0x35, 0x7f),
					R.string.beads_name_7045, R.string.beads_code_7045),
			new Beads(7029, new ColorData(0x7f, 0xcd, 0xec), new ColorData(0x00, 0xa3, 0xd2),
					R.string.beads_name_7029, R.string.beads_code_7029),
			new Beads(7083, new ColorData(0x6e, 0xc8, 0xe2), new ColorData(0x6e, 0xc8, 0xe2),
					R.string.beads_name_7083, R.string.beads_code_7083),
			new Beads(7010, new ColorData(0x00, 0x86, 0xcd), new ColorData(0x00, 0x86, 0xcd),
					R.string.beads_name_7010, R.string.beads_code_7010),
			new Beads(7020, new ColorData(0x26, 0xad, 0xdf), new ColorData(0x26, 0xad, 0xdf),
					R.string.beads_name_7020, R.string.beads_code_7020),
			new Beads(7025, new ColorData(0x42, 0xbd, 0xd8), new ColorData(0xbb, 0xe2, 0xf1),
					R.string.beads_name_7025, R.string.beads_code_7025),
			new Beads(7066, new ColorData(0x30, 0x97, 0xac), new ColorData(0xbc, 0xe2, 0xe8),
					R.string.beads_name_7066, R.string.beads_code_7066),
			new Beads(7051, new ColorData(0x4c, 0xbb, 0xb4), new ColorData(0x94, 0xd1, 0xca),
					R.string.beads_name_7051, R.string.beads_code_7051),
			new Beads(7012, new ColorData(0x64, 0xc0, 0xab), new ColorData(0x64, 0xc0, 0xab),
					R.string.beads_name_7012, R.string.beads_code_7012),
			new Beads(7039, new ColorData(0x62, 0xc0, 0xb4), new ColorData(0x00, 0x9d, 0x85),
					R.string.beads_name_7039, R.string.beads_code_7039),
			new Beads(7058, new ColorData(0x00, 0x79, 0x40), new ColorData(0x00, 0x99, 0x44),
					R.string.beads_name_7058, R.string.beads_code_7058),
			new Beads(7011, new ColorData(0x00, 0x88, 0x42), new ColorData(0x00, 0x88, 0x42),
					R.string.beads_name_7011, R.string.beads_code_7011),
			new Beads(7062, new ColorData(0x00, 0x60, 0x4e), new ColorData(0x00, 0x60, 0x4e),
					R.string.beads_name_7062, R.string.beads_code_7062),
			new Beads(7069, new ColorData(0x8f, 0x93, 0x9f), new ColorData(0x00, 0x46, 0x5c),
					R.string.beads_name_7069, R.string.beads_code_7069),
			new Beads(7054, new ColorData(0x7b, 0x88, 0x2e), new ColorData(0x7b, 0x88, 0x2e),
					R.string.beads_name_7054, R.string.beads_code_7054),
			new Beads(7047, new ColorData(0x54, 0x86, 0x31), new ColorData(0x76, 0xa3, 0x2d),
					R.string.beads_name_7047, R.string.beads_code_7047),
			new Beads(7028, new ColorData(0x6f, 0xba, 0x2c), new ColorData(0x6f, 0xba, 0x2c),
					R.string.beads_name_7028, R.string.beads_code_7028),
			new Beads(7033, new ColorData(0xa8, 0xcc, 0x80), new ColorData(0x4d, 0xa6, 0x35),
					R.string.beads_name_7033, R.string.beads_code_7033),
			new Beads(7021, new ColorData(0x97, 0xce, 0xa2), new ColorData(0x97, 0xce, 0xa2),
					R.string.beads_name_7021, R.string.beads_code_7021),
			new Beads(7081, new ColorData(0x83, 0xa7, 0x79), new ColorData(0x9c, 0xc6, 0x8f),
					R.string.beads_name_7081, R.string.beads_code_7081),
			new Beads(7059, new ColorData(0x45, 0xb0, 0x35), new ColorData(0x8d, 0xc5, 0x56),
					R.string.beads_name_7059, R.string.beads_code_7059),
			new Beads(7075, new ColorData(0x6e, 0xba, 0x44), new ColorData(0xc0, 0xdd, 0x98),
					R.string.beads_name_7075, R.string.beads_code_7075),
			new Beads(7068, new ColorData(0xab, 0xcd, 0x03), new ColorData(0xd9, 0xe4, 0x80),
					R.string.beads_name_7068, R.string.beads_code_7068),
			new Beads(7043, new ColorData(0xda, 0xe0, 0x00), new ColorData(0xda, 0xe0, 0x00),
					R.string.beads_name_7043, R.string.beads_code_7043),
			new Beads(7063, new ColorData(0xb5, 0xb5, 0xb6), new ColorData(0xef, 0xee, 0xdf),
					R.string.beads_name_7063, R.string.beads_code_7063),
			new Beads(7044, new ColorData(0xf3, 0x99, 0x4f), new ColorData(0xf8, 0xc4, 0x99),
					R.string.beads_name_7044, R.string.beads_code_7044),
			new Beads(7079, new ColorData(0xb6, 0x95, 0x69), new ColorData(0xd8, 0xb1, 0x7d),
					R.string.beads_name_7079, R.string.beads_code_7079),
			new Beads(7018, new ColorData(0xcf, 0xa8, 0x55), new ColorData(0xee, 0xdc, 0xb3),
					R.string.beads_name_7018, R.string.beads_code_7018),
			new Beads(7038, new ColorData(0xf9, 0xc3, 0x85), new ColorData(0xf3, 0x99, 0x39),
					R.string.beads_name_7038, R.string.beads_code_7038),
			new Beads(7056, new ColorData(0xcd, 0x67, 0x15), new ColorData(0xe3, 0x93, 0x00),
					R.string.beads_name_7056, R.string.beads_code_7056),
			new Beads(7016, new ColorData(0xa9, 0x74, 0x43), new ColorData(0xa9, 0x74, 0x43),
					R.string.beads_name_7016, R.string.beads_code_7016),
			new Beads(7057, new ColorData(0x61, 0x2d, 0x30), new ColorData(0x80, 0x4c, 0x2e),
					R.string.beads_name_7057, R.string.beads_code_7057),
			new Beads(7015, new ColorData(0xa8, 0x45, 0x25), new ColorData(0xa8, 0x45, 0x25),
					R.string.beads_name_7015, R.string.beads_code_7015),
			new Beads(7013, new ColorData(0xa8, 0x80, 0x60), new ColorData(0x70, 0x40, 0x25),
					R.string.beads_name_7013, R.string.beads_code_7013),
			new Beads(7064, new ColorData(0xc9, 0xb4, 0x98), new ColorData(0x43, 0x1f, 0x23),
					R.string.beads_name_7064, R.string.beads_code_7064),
			new Beads(7050, new ColorData(0x9f, 0xa0, 0xa0), new ColorData(0xd3, 0xd3, 0xd4),
					R.string.beads_name_7050, R.string.beads_code_7050),
			new Beads(7073, new ColorData(0x85, 0x6e, 0x75), new ColorData(0xb7, 0xa7, 0xac),
					R.string.beads_name_7073, R.string.beads_code_7073),
			new Beads(7014, new ColorData(0x9f, 0xa0, 0xa0), new ColorData(0x9f, 0xa0, 0xa0),
					R.string.beads_name_7014, R.string.beads_code_7014),
			new Beads(7087, new ColorData(0x72, 0x71, 0x71), new ColorData(0x90, 0x90, 0x90),
					R.string.beads_name_7087, R.string.beads_code_7087),
			new Beads(7040, new ColorData(0xdc, 0xdd, 0xdd), new ColorData(0x7d, 0x7d, 0x7d),
					R.string.beads_name_7040, R.string.beads_code_7040),
			new Beads(7048, new ColorData(0x95, 0xcb, 0xe7), new ColorData(0xfe, 0xfe, 0xfe),
					R.string.beads_name_7048, R.string.beads_code_7048),
			new Beads(7049, new ColorData(0x33, 0x33, 0x33), new ColorData(0xf2, 0xf2, 0xf3),
					R.string.beads_name_7049, R.string.beads_code_7049),
			new Beads(7035, new ColorData(0xac, 0x32, 0x25), new ColorData(0xf2, 0xc6, 0x9b),
					R.string.beads_name_7035, R.string.beads_code_7035)


	};

	// aプラスビーズデータ
	private static final Beads[] mBeadsPerlerOld = {
				new Beads(1002, new ColorData(0x2e, 0x2f, 0x32), new ColorData(0x0c, 0x0c, 0x0c),
					R.string.beads_name_1002, R.string.beads_code_1002),
			new Beads(1001, new ColorData(0xf1, 0xf1, 0xf1), new ColorData(0xcb, 0xcb, 0xcb),
					R.string.beads_name_1001, R.string.beads_code_1001),
			new Beads(1003, new ColorData(0xd9, 0xd7, 0x9c), new ColorData(0xb3, 0xb1, 0x81),
					R.string.beads_name_1003, R.string.beads_code_1003),
			new Beads(1004, new ColorData(0xe6, 0xd0, 0x25), new ColorData(0xc0, 0xad, 0x1f),
					R.string.beads_name_1004, R.string.beads_code_1004),
			new Beads(1005, new ColorData(0xe4, 0x4a, 0x22), new ColorData(0xbe, 0x3e, 0x1c),
					R.string.beads_name_1005, R.string.beads_code_1005),
			new Beads(1006, new ColorData(0xad, 0x1c, 0x34), new ColorData(0x87, 0x16, 0x29),
					R.string.beads_name_1006, R.string.beads_code_1006),
			new Beads(1007, new ColorData(0xdb, 0x68, 0x9b), new ColorData(0xb5, 0x56, 0x80),
					R.string.beads_name_1007, R.string.beads_code_1007),
			new Beads(1008, new ColorData(0x60, 0x42, 0x87), new ColorData(0x45, 0x2f, 0x61),
					R.string.beads_name_1008, R.string.beads_code_1008),
			new Beads(1009, new ColorData(0x2c, 0x41, 0x85), new ColorData(0x1f, 0x2e, 0x5f),
					R.string.beads_name_1009, R.string.beads_code_1009),
			new Beads(1010, new ColorData(0x37, 0x72, 0xbd), new ColorData(0x2c, 0x5b, 0x97),
					R.string.beads_name_1010, R.string.beads_code_1010),
			new Beads(1011, new ColorData(0x21, 0x74, 0x40), new ColorData(0x16, 0x4e, 0x2b),
					R.string.beads_name_1011, R.string.beads_code_1011),
			new Beads(1012, new ColorData(0x5a, 0xb9, 0x9f), new ColorData(0x47, 0x93, 0x7e),
					R.string.beads_name_1012, R.string.beads_code_1012),
			new Beads(1013, new ColorData(0x50, 0x39, 0x32), new ColorData(0x2a, 0x1e, 0x1a),
					R.string.beads_name_1013, R.string.beads_code_1013),
			new Beads(1014, new ColorData(0x8a, 0x8d, 0x91), new ColorData(0x6b, 0x6b, 0x6b),
					R.string.beads_name_1014, R.string.beads_code_1014),
			new Beads(1015, new ColorData(0x8b, 0x38, 0x2f), new ColorData(0x65, 0x29, 0x22),
					R.string.beads_name_1015, R.string.beads_code_1015),
			new Beads(1016, new ColorData(0x80, 0x5d, 0x37), new ColorData(0x5a, 0x41, 0x27),
					R.string.beads_name_1016, R.string.beads_code_1016),
			new Beads(1017, new ColorData(0xed, 0xba, 0xb3), new ColorData(0xc7, 0x9c, 0x96),
					R.string.beads_name_1017, R.string.beads_code_1017),
			new Beads(1018, new ColorData(0xbb, 0x93, 0x73), new ColorData(0x95, 0x75, 0x5b),
					R.string.beads_name_1018, R.string.beads_code_1018),
			new Beads(1019, new ColorData(0xef, 0x30, 0x7c), new ColorData(0xc9, 0x28, 0x68),
					R.string.beads_name_1019, R.string.beads_code_1019),
			new Beads(1020, new ColorData(0x56, 0x91, 0xcf), new ColorData(0x46, 0x76, 0xa9),
					R.string.beads_name_1020, R.string.beads_code_1020),
			new Beads(1021, new ColorData(0x79, 0xc7, 0x85), new ColorData(0x62, 0xa1, 0x6b),
					R.string.beads_name_1021, R.string.beads_code_1021),
			new Beads(1022, new ColorData(0x8a, 0x74, 0xbf), new ColorData(0x6e, 0x5d, 0x99),
					R.string.beads_name_1022, R.string.beads_code_1022),
			new Beads(1023, new ColorData(0xfe, 0xf6, 0x7e), new ColorData(0xd8, 0xd1, 0x6b),
					R.string.beads_name_1023, R.string.beads_code_1023),
			new Beads(1024, new ColorData(0xef, 0xa9, 0x2b), new ColorData(0xc9, 0x8e, 0x24),
					R.string.beads_name_1024, R.string.beads_code_1024),
			new Beads(1025, new ColorData(0x95, 0xc8, 0xd3), new ColorData(0x7a, 0xa4, 0xad),
					R.string.beads_name_1025, R.string.beads_code_1025),
			new Beads(1026, new ColorData(0xfc, 0x3b, 0x55), new ColorData(0xd6, 0x32, 0x48),
					R.string.beads_name_1026, R.string.beads_code_1026),
			new Beads(1027, new ColorData(0xa1, 0x4e, 0x9b), new ColorData(0x7b, 0x3b, 0x76),
					R.string.beads_name_1027, R.string.beads_code_1027),
			new Beads(1028, new ColorData(0x6f, 0xbc, 0x29), new ColorData(0x58, 0x96, 0x21),
					R.string.beads_name_1028, R.string.beads_code_1028),
			new Beads(1029, new ColorData(0x31, 0x8a, 0xc4), new ColorData(0x27, 0x6f, 0x9e),
					R.string.beads_name_1029, R.string.beads_code_1029),
			new Beads(1030, new ColorData(0xfd, 0x83, 0x87), new ColorData(0xd7, 0x6f, 0x73),
					R.string.beads_name_1030, R.string.beads_code_1030),
			new Beads(1031, new ColorData(0x65, 0x7d, 0xbc), new ColorData(0x50, 0x64, 0x96),
					R.string.beads_name_1031, R.string.beads_code_1031),
			new Beads(1032, new ColorData(0xf5, 0xb4, 0xdc), new ColorData(0xcf, 0x98, 0xba),
					R.string.beads_name_1032, R.string.beads_code_1032),
			new Beads(1033, new ColorData(0x53, 0xac, 0x48), new ColorData(0x41, 0x86, 0x38),
					R.string.beads_name_1033, R.string.beads_code_1033),
			new Beads(1034, new ColorData(0xe2, 0x4c, 0x92), new ColorData(0xbc, 0x3f, 0x79),
					R.string.beads_name_1034, R.string.beads_code_1034),
			new Beads(1035, new ColorData(0xba, 0x76, 0x3b), new ColorData(0x94, 0x5e, 0x2f),
					R.string.beads_name_1035, R.string.beads_code_1035),
			new Beads(1036, new ColorData(0xa3, 0x33, 0x61), new ColorData(0x7d, 0x27, 0x4a),
					R.string.beads_name_1036, R.string.beads_code_1036),
			new Beads(1038, new ColorData(0xd2, 0x84, 0x40), new ColorData(0xac, 0x6c, 0x34),
					R.string.beads_name_1038, R.string.beads_code_1038),
			new Beads(1039, new ColorData(0x14, 0x7c, 0x80), new ColorData(0x0e, 0x57, 0x5a),
					R.string.beads_name_1039, R.string.beads_code_1039),
			new Beads(1040, new ColorData(0x4d, 0x51, 0x56), new ColorData(0x2b, 0x2d, 0x30),
					R.string.beads_name_1040, R.string.beads_code_1040),
			new Beads(1041, new ColorData(0x83, 0x98, 0xd7), new ColorData(0x6c, 0x7d, 0xb1),
					R.string.beads_name_1041, R.string.beads_code_1041),
			new Beads(1043, new ColorData(0xbd, 0xd8, 0x2c), new ColorData(0x9c, 0xb2, 0x24),
					R.string.beads_name_1043, R.string.beads_code_1043),
			new Beads(1044, new ColorData(0xe3, 0xb6, 0x93), new ColorData(0xbd, 0x97, 0x7a),
					R.string.beads_name_1044, R.string.beads_code_1044),
			new Beads(1045, new ColorData(0x34, 0x41, 0x7a), new ColorData(0x24, 0x2d, 0x54),
					R.string.beads_name_1045, R.string.beads_code_1045),
			new Beads(1046, new ColorData(0xf7, 0x6c, 0x5f), new ColorData(0xd1, 0x5b, 0x50),
					R.string.beads_name_1046, R.string.beads_code_1046),
			new Beads(1047, new ColorData(0x8f, 0xa3, 0x29), new ColorData(0x6d, 0x7d, 0x1f),
					R.string.beads_name_1047, R.string.beads_code_1047)
	};

    // ミニaプラスビーズデータ
    private static final Beads[] mBeadsPerlerMini = {
			new Beads(6002, new ColorData(0x2e, 0x2f, 0x32), new ColorData(0x0c, 0x0c, 0x0c),
					R.string.beads_name_6002, R.string.beads_code_6002),
			new Beads(6001, new ColorData(0xf1, 0xf1, 0xf1), new ColorData(0xcb, 0xcb, 0xcb),
					R.string.beads_name_6001, R.string.beads_code_6001),
			new Beads(6003, new ColorData(0xd9, 0xd7, 0x9c), new ColorData(0xb3, 0xb1, 0x81),
					R.string.beads_name_6003, R.string.beads_code_6003),
			new Beads(6004, new ColorData(0xe6, 0xd0, 0x25), new ColorData(0xc0, 0xad, 0x1f),
					R.string.beads_name_6004, R.string.beads_code_6004),
			new Beads(6005, new ColorData(0xe4, 0x4a, 0x22), new ColorData(0xbe, 0x3e, 0x1c),
					R.string.beads_name_6005, R.string.beads_code_6005),
			new Beads(6006, new ColorData(0xad, 0x1c, 0x34), new ColorData(0x87, 0x16, 0x29),
					R.string.beads_name_6006, R.string.beads_code_6006),
			new Beads(6007, new ColorData(0xdb, 0x68, 0x9b), new ColorData(0xb5, 0x56, 0x80),
					R.string.beads_name_6007, R.string.beads_code_6007),
			new Beads(6008, new ColorData(0x60, 0x42, 0x87), new ColorData(0x45, 0x2f, 0x61),
					R.string.beads_name_6008, R.string.beads_code_6008),
			new Beads(6009, new ColorData(0x2c, 0x41, 0x85), new ColorData(0x1f, 0x2e, 0x5f),
					R.string.beads_name_6009, R.string.beads_code_6009),
			new Beads(6010, new ColorData(0x37, 0x72, 0xbd), new ColorData(0x2c, 0x5b, 0x97),
					R.string.beads_name_6010, R.string.beads_code_6010),
			new Beads(6011, new ColorData(0x21, 0x74, 0x40), new ColorData(0x16, 0x4e, 0x2b),
					R.string.beads_name_6011, R.string.beads_code_6011),
			new Beads(6012, new ColorData(0x5a, 0xb9, 0x9f), new ColorData(0x47, 0x93, 0x7e),
					R.string.beads_name_6012, R.string.beads_code_6012),
			new Beads(6013, new ColorData(0x50, 0x39, 0x32), new ColorData(0x2a, 0x1e, 0x1a),
					R.string.beads_name_6013, R.string.beads_code_6013),
			new Beads(6014, new ColorData(0x8a, 0x8d, 0x91), new ColorData(0x6b, 0x6b, 0x6b),
					R.string.beads_name_6014, R.string.beads_code_6014),
			new Beads(6015, new ColorData(0x8b, 0x38, 0x2f), new ColorData(0x65, 0x29, 0x22),
					R.string.beads_name_6015, R.string.beads_code_6015),
			new Beads(6016, new ColorData(0x80, 0x5d, 0x37), new ColorData(0x5a, 0x41, 0x27),
					R.string.beads_name_6016, R.string.beads_code_6016),
			new Beads(6017, new ColorData(0xed, 0xba, 0xb3), new ColorData(0xc7, 0x9c, 0x96),
					R.string.beads_name_6017, R.string.beads_code_6017),
			new Beads(6018, new ColorData(0xbb, 0x93, 0x73), new ColorData(0x95, 0x75, 0x5b),
					R.string.beads_name_6018, R.string.beads_code_6018),
			new Beads(6019, new ColorData(0xef, 0x30, 0x7c), new ColorData(0xc9, 0x28, 0x68),
					R.string.beads_name_6019, R.string.beads_code_6019),
			new Beads(6020, new ColorData(0x56, 0x91, 0xcf), new ColorData(0x46, 0x76, 0xa9),
					R.string.beads_name_6020, R.string.beads_code_6020),
			new Beads(6021, new ColorData(0x79, 0xc7, 0x85), new ColorData(0x62, 0xa1, 0x6b),
					R.string.beads_name_6021, R.string.beads_code_6021),
			new Beads(6022, new ColorData(0x8a, 0x74, 0xbf), new ColorData(0x6e, 0x5d, 0x99),
					R.string.beads_name_6022, R.string.beads_code_6022),
			new Beads(6023, new ColorData(0xfe, 0xf6, 0x7e), new ColorData(0xd8, 0xd1, 0x6b),
					R.string.beads_name_6023, R.string.beads_code_6023),
			new Beads(6024, new ColorData(0xef, 0xa9, 0x2b), new ColorData(0xc9, 0x8e, 0x24),
					R.string.beads_name_6024, R.string.beads_code_6024),
			new Beads(6025, new ColorData(0x95, 0xc8, 0xd3), new ColorData(0x7a, 0xa4, 0xad),
					R.string.beads_name_6025, R.string.beads_code_6025),
			new Beads(6026, new ColorData(0xfc, 0x3b, 0x55), new ColorData(0xd6, 0x32, 0x48),
					R.string.beads_name_6026, R.string.beads_code_6026),
			new Beads(6027, new ColorData(0xa1, 0x4e, 0x9b), new ColorData(0x7b, 0x3b, 0x76),
					R.string.beads_name_6027, R.string.beads_code_6027),
			new Beads(6028, new ColorData(0x6f, 0xbc, 0x29), new ColorData(0x58, 0x96, 0x21),
					R.string.beads_name_6028, R.string.beads_code_6028),
			new Beads(6029, new ColorData(0x31, 0x8a, 0xc4), new ColorData(0x27, 0x6f, 0x9e),
					R.string.beads_name_6029, R.string.beads_code_6029),
			new Beads(6030, new ColorData(0xfd, 0x83, 0x87), new ColorData(0xd7, 0x6f, 0x73),
					R.string.beads_name_6030, R.string.beads_code_6030),
			new Beads(6031, new ColorData(0x65, 0x7d, 0xbc), new ColorData(0x50, 0x64, 0x96),
					R.string.beads_name_6031, R.string.beads_code_6031),
			new Beads(6032, new ColorData(0xf5, 0xb4, 0xdc), new ColorData(0xcf, 0x98, 0xba),
					R.string.beads_name_6032, R.string.beads_code_6032),
			new Beads(6033, new ColorData(0x53, 0xac, 0x48), new ColorData(0x41, 0x86, 0x38),
					R.string.beads_name_6033, R.string.beads_code_6033),
			new Beads(6034, new ColorData(0xe2, 0x4c, 0x92), new ColorData(0xbc, 0x3f, 0x79),
					R.string.beads_name_6034, R.string.beads_code_6034),
			new Beads(6035, new ColorData(0xa3, 0x33, 0x61), new ColorData(0x7d, 0x27, 0x4a),
					R.string.beads_name_6035, R.string.beads_code_6035),
			new Beads(6036, new ColorData(0x33, 0x6e, 0xcc), new ColorData(0x29, 0x59, 0xa6),
					R.string.beads_name_6036, R.string.beads_code_6036),
			new Beads(6037, new ColorData(0xd2, 0x84, 0x40), new ColorData(0xac, 0x6c, 0x34),
					R.string.beads_name_6037, R.string.beads_code_6037),
			new Beads(6038, new ColorData(0x14, 0x7c, 0x80), new ColorData(0x0e, 0x57, 0x5a),
					R.string.beads_name_6038, R.string.beads_code_6038),
			new Beads(6039, new ColorData(0x4d, 0x51, 0x56), new ColorData(0x2b, 0x2d, 0x30),
					R.string.beads_name_6039, R.string.beads_code_6039),
			new Beads(6040, new ColorData(0x83, 0x98, 0xd7), new ColorData(0x6c, 0x7d, 0xb1),
					R.string.beads_name_6040, R.string.beads_code_6040),
			new Beads(6041, new ColorData(0x7f, 0x33, 0x46), new ColorData(0x59, 0x24, 0x31),
					R.string.beads_name_6041, R.string.beads_code_6041),
			new Beads(6042, new ColorData(0xbd, 0xd8, 0x2c), new ColorData(0x9c, 0xb2, 0x24),
					R.string.beads_name_6042, R.string.beads_code_6042),
			new Beads(6043, new ColorData(0xe3, 0xb6, 0x93), new ColorData(0xbd, 0x97, 0x7a),
					R.string.beads_name_6043, R.string.beads_code_6043),
			new Beads(6045, new ColorData(0xad, 0x98, 0xd4), new ColorData(0x8e, 0x7d, 0xae),
					R.string.beads_name_6045, R.string.beads_code_6045),
			new Beads(6046, new ColorData(0xb1, 0xb5, 0xb2), new ColorData(0x8f, 0x8f, 0x8f),
					R.string.beads_name_6046, R.string.beads_code_6046),
			new Beads(6047, new ColorData(0x35, 0x53, 0x43), new ColorData(0x1d, 0x2d, 0x24),
					R.string.beads_name_6047, R.string.beads_code_6047),
	};

	// Artkal50ビーズデータ
	private static final Beads[] mBeadsArtkal50 = {
			new Beads(2013, new ColorData(46, 47, 50), new ColorData(0x0c, 0x0c, 0x0c),
					R.string.beads_name_2013, R.string.beads_code_2013),
			new Beads(2001, new ColorData(241, 241, 241), new ColorData(0xcb, 0xcb, 0xcb),
					R.string.beads_name_2001, R.string.beads_code_2001),
			new Beads(2002, new ColorData(255, 163, 139), new ColorData(0xd9, 0x8b, 0x76),
					R.string.beads_name_2002, R.string.beads_code_2002),
			new Beads(2003, new ColorData(246, 173, 76), new ColorData(0xd0, 0x92, 0x40),
					R.string.beads_name_2003, R.string.beads_code_2003),
			new Beads(2004, new ColorData(255, 103, 31), new ColorData(0xd9, 0x58, 0x1a),
					R.string.beads_name_2004, R.string.beads_code_2004),
			new Beads(2005, new ColorData(225, 6, 0), new ColorData(0xbb, 0x05, 0x00),
					R.string.beads_name_2005, R.string.beads_code_2005),
			new Beads(2006, new ColorData(236, 134, 208), new ColorData(0xc6, 0x70, 0xae),
					R.string.beads_name_2006, R.string.beads_code_2006),
			new Beads(2007, new ColorData(139, 139, 139), new ColorData(0x65, 0x65, 0x65),
					R.string.beads_name_2007, R.string.beads_code_2007),
			new Beads(2008, new ColorData(36, 222, 91), new ColorData(0x1e, 0xb8, 0x4b),
					R.string.beads_name_2008, R.string.beads_code_2008),
			new Beads(2009, new ColorData(0, 104, 94), new ColorData(0x00, 0x42, 0x3b),
					R.string.beads_name_2009, R.string.beads_code_2009),
			new Beads(2010, new ColorData(65, 182, 230), new ColorData(0x36, 0x98, 0xc0),
					R.string.beads_name_2010, R.string.beads_code_2010),
			new Beads(2011, new ColorData(0, 51, 153), new ColorData(0x00, 0x26, 0x73),
					R.string.beads_name_2011, R.string.beads_code_2011),
			new Beads(2012, new ColorData(160, 94, 181), new ColorData(0x7e, 0x4a, 0x8f),
					R.string.beads_name_2012, R.string.beads_code_2012),
			new Beads(2014, new ColorData(250, 224, 83), new ColorData(0xd4, 0xbe, 0x46),
					R.string.beads_name_2014, R.string.beads_code_2014),
			new Beads(2015, new ColorData(122, 62, 44), new ColorData(0x54, 0x2b, 0x1e),
					R.string.beads_name_2015, R.string.beads_code_2015),
			new Beads(2016, new ColorData(92, 71, 56), new ColorData(0x36, 0x29, 0x21),
					R.string.beads_name_2016, R.string.beads_code_2016),
			new Beads(2017, new ColorData(123, 77, 53), new ColorData(0x55, 0x35, 0x25),
					R.string.beads_name_2017, R.string.beads_code_2017),
			new Beads(2018, new ColorData(204, 153, 102), new ColorData(0xa6, 0x7c, 0x53),
					R.string.beads_name_2018, R.string.beads_code_2018),
			new Beads(2019, new ColorData(252, 191, 169), new ColorData(0xd6, 0xa2, 0x8f),
					R.string.beads_name_2019, R.string.beads_code_2019),
			new Beads(2020, new ColorData(36, 158, 107), new ColorData(0x1b, 0x78, 0x51),
					R.string.beads_name_2020, R.string.beads_code_2020),
			new Beads(2021, new ColorData(135, 216, 57), new ColorData(0x6f, 0xb2, 0x2f),
					R.string.beads_name_2021, R.string.beads_code_2021),
			new Beads(2022, new ColorData(51, 0, 114), new ColorData(0x22, 0x00, 0x4c),
					R.string.beads_name_2022, R.string.beads_code_2022),
			new Beads(2023, new ColorData(100, 53, 155), new ColorData(0x4b, 0x28, 0x75),
					R.string.beads_name_2023, R.string.beads_code_2023),
			new Beads(2024, new ColorData(20, 123, 209), new ColorData(0x10, 0x64, 0xab),
					R.string.beads_name_2024, R.string.beads_code_2024),
			new Beads(2025, new ColorData(255, 52, 179), new ColorData(0xd9, 0x2c, 0x98),
					R.string.beads_name_2025, R.string.beads_code_2025),
			new Beads(2026, new ColorData(219, 33, 82), new ColorData(0xb5, 0x1b, 0x44),
					R.string.beads_name_2026, R.string.beads_code_2026),
			new Beads(2027, new ColorData(255, 209, 0), new ColorData(0xd9, 0xb2, 0x00),
					R.string.beads_name_2027, R.string.beads_code_2027),
			new Beads(2028, new ColorData(234, 184, 228), new ColorData(0xc4, 0x9a, 0xbf),
					R.string.beads_name_2028, R.string.beads_code_2028),
			new Beads(2029, new ColorData(246, 235, 97), new ColorData(0xd0, 0xc6, 0x52),
					R.string.beads_name_2029, R.string.beads_code_2029),
			new Beads(2030, new ColorData(153, 214, 234), new ColorData(0x80, 0xb3, 0xc4),
					R.string.beads_name_2030, R.string.beads_code_2030),
			new Beads(2031, new ColorData(158, 229, 176), new ColorData(0x84, 0xbf, 0x93),
					R.string.beads_name_2031, R.string.beads_code_2031),
			new Beads(2032, new ColorData(255, 231, 128), new ColorData(0xd9, 0xc4, 0x6d),
					R.string.beads_name_2032, R.string.beads_code_2032),
			new Beads(2033, new ColorData(197, 180, 227), new ColorData(0xa4, 0x96, 0xbd),
					R.string.beads_name_2033, R.string.beads_code_2033),
			new Beads(2034, new ColorData(186, 12, 47), new ColorData(0x94, 0x0a, 0x25),
					R.string.beads_name_2034, R.string.beads_code_2034),
			new Beads(2035, new ColorData(247, 206, 215), new ColorData(0xd1, 0xae, 0xb6),
					R.string.beads_name_2035, R.string.beads_code_2035),
			new Beads(2036, new ColorData(201, 128, 158), new ColorData(0xa3, 0x68, 0x80),
					R.string.beads_name_2036, R.string.beads_code_2036),
			new Beads(2037, new ColorData(113, 216, 191), new ColorData(0x5d, 0xb2, 0x9d),
					R.string.beads_name_2037, R.string.beads_code_2037),
			new Beads(2038, new ColorData(171, 37, 86), new ColorData(0x85, 0x1d, 0x43),
					R.string.beads_name_2038, R.string.beads_code_2038),
			new Beads(2039, new ColorData(237, 139, 0), new ColorData(0xc7, 0x75, 0x00),
					R.string.beads_name_2039, R.string.beads_code_2039),
			new Beads(2040, new ColorData(241, 167, 220), new ColorData(0xcb, 0x8c, 0xb9),
					R.string.beads_name_2040, R.string.beads_code_2040),
			new Beads(2041, new ColorData(154, 85, 22), new ColorData(0x74, 0x40, 0x11),
					R.string.beads_name_2041, R.string.beads_code_2041),
			new Beads(2042, new ColorData(125, 124, 121), new ColorData(0x57, 0x57, 0x57),
					R.string.beads_name_2042, R.string.beads_code_2042),
			new Beads(2043, new ColorData(118, 119, 119), new ColorData(0x51, 0x51, 0x51),
					R.string.beads_name_2043, R.string.beads_code_2043),
			new Beads(2044, new ColorData(141, 200, 232), new ColorData(0x76, 0xa7, 0xc2),
					R.string.beads_name_2044, R.string.beads_code_2044),
			new Beads(2045, new ColorData(0, 178, 169), new ColorData(0x00, 0x8c, 0x85),
					R.string.beads_name_2045, R.string.beads_code_2045),
			new Beads(2046, new ColorData(115, 211, 60), new ColorData(0x5e, 0xad, 0x31),
					R.string.beads_name_2046, R.string.beads_code_2046),
			new Beads(2047, new ColorData(180, 126, 0), new ColorData(0x8e, 0x63, 0x00),
					R.string.beads_name_2047, R.string.beads_code_2047),
			new Beads(2048, new ColorData(255, 199, 44), new ColorData(0xd9, 0xa9, 0x25),
					R.string.beads_name_2048, R.string.beads_code_2048),
			new Beads(2049, new ColorData(114, 25, 95), new ColorData(0x4c, 0x11, 0x3f),
					R.string.beads_name_2049, R.string.beads_code_2049),
			new Beads(2050, new ColorData(250, 170, 141), new ColorData(0xd4, 0x90, 0x77),
					R.string.beads_name_2050, R.string.beads_code_2050),
			new Beads(2051, new ColorData(252, 251, 205), new ColorData(0xd6, 0xd5, 0xae),
					R.string.beads_name_2051, R.string.beads_code_2051),
			new Beads(2052, new ColorData(242, 240, 161), new ColorData(0xcc, 0xca, 0x88),
					R.string.beads_name_2052, R.string.beads_code_2052),
			new Beads(2053, new ColorData(105, 179, 231), new ColorData(0x58, 0x95, 0xc1),
					R.string.beads_name_2053, R.string.beads_code_2053),
			new Beads(2054, new ColorData(0, 144, 218), new ColorData(0x00, 0x77, 0xb4),
					R.string.beads_name_2054, R.string.beads_code_2054),
			new Beads(2055, new ColorData(173, 220, 145), new ColorData(0x8f, 0xb6, 0x78),
					R.string.beads_name_2055, R.string.beads_code_2055),
			new Beads(2056, new ColorData(255, 106, 19), new ColorData(0xd9, 0x5a, 0x10),
					R.string.beads_name_2056, R.string.beads_code_2056),
			new Beads(2057, new ColorData(164, 73, 61), new ColorData(0x7e, 0x38, 0x2f),
					R.string.beads_name_2057, R.string.beads_code_2057),
			new Beads(2058, new ColorData(165, 0, 52), new ColorData(0x7f, 0x00, 0x28),
					R.string.beads_name_2058, R.string.beads_code_2058),
			new Beads(2059, new ColorData(167, 123, 202), new ColorData(0x87, 0x64, 0xa4),
					R.string.beads_name_2059, R.string.beads_code_2059),
			new Beads(2060, new ColorData(206, 220, 0), new ColorData(0xaa, 0xb6, 0x00),
					R.string.beads_name_2060, R.string.beads_code_2060),
			new Beads(2061, new ColorData(0, 124, 88), new ColorData(0x00, 0x56, 0x3d),
					R.string.beads_name_2061, R.string.beads_code_2061),
			new Beads(2062, new ColorData(76, 89, 20), new ColorData(0x2b, 0x33, 0x0b),
					R.string.beads_name_2062, R.string.beads_code_2062),
			new Beads(2063, new ColorData(5, 8, 73), new ColorData(0x02, 0x04, 0x23),
					R.string.beads_name_2063, R.string.beads_code_2063),
			new Beads(2064, new ColorData(243, 234, 93), new ColorData(0xcd, 0xc5, 0x4e),
					R.string.beads_name_2064, R.string.beads_code_2064),
			new Beads(2065, new ColorData(244, 99, 58), new ColorData(0xce, 0x53, 0x31),
					R.string.beads_name_2065, R.string.beads_code_2065),
			new Beads(2066, new ColorData(243, 207, 179), new ColorData(0xcd, 0xae, 0x97),
					R.string.beads_name_2066, R.string.beads_code_2066),
			new Beads(2067, new ColorData(225, 192, 120), new ColorData(0xbb, 0x9f, 0x64),
					R.string.beads_name_2067, R.string.beads_code_2067),
			new Beads(2068, new ColorData(40, 40, 40), new ColorData(0x02, 0x02, 0x02),
					R.string.beads_name_2068, R.string.beads_code_2068),
			new Beads(2069, new ColorData(155, 188, 17), new ColorData(0x7b, 0x96, 0x0e),
					R.string.beads_name_2069, R.string.beads_code_2069),
			new Beads(2070, new ColorData(0, 133, 43), new ColorData(0x00, 0x5f, 0x1f),
					R.string.beads_name_2070, R.string.beads_code_2070),
			new Beads(2071, new ColorData(89, 213, 216), new ColorData(0x49, 0xaf, 0xb2),
					R.string.beads_name_2071, R.string.beads_code_2071),
			new Beads(2072, new ColorData(72, 169, 197), new ColorData(0x3a, 0x88, 0x9f),
					R.string.beads_name_2072, R.string.beads_code_2072),
			new Beads(2073, new ColorData(0, 174, 214), new ColorData(0x00, 0x8f, 0xb0),
					R.string.beads_name_2073, R.string.beads_code_2073),
			new Beads(2074, new ColorData(0, 133, 173), new ColorData(0x00, 0x68, 0x87),
					R.string.beads_name_2074, R.string.beads_code_2074),
			new Beads(2075, new ColorData(0, 174, 199), new ColorData(0x00, 0x8d, 0xa1),
					R.string.beads_name_2075, R.string.beads_code_2075),
			new Beads(2076, new ColorData(239, 239, 239), new ColorData(0xc9, 0xc9, 0xc9),
					R.string.beads_name_2076, R.string.beads_code_2076),
			new Beads(2077, new ColorData(209, 209, 209), new ColorData(0xab, 0xab, 0xab),
					R.string.beads_name_2077, R.string.beads_code_2077),
			new Beads(2078, new ColorData(187, 188, 188), new ColorData(0x96, 0x96, 0x96),
					R.string.beads_name_2078, R.string.beads_code_2078),
			new Beads(2079, new ColorData(153, 155, 48), new ColorData(0x73, 0x75, 0x24),
					R.string.beads_name_2079, R.string.beads_code_2079),
			new Beads(2080, new ColorData(205, 178, 119), new ColorData(0xa7, 0x91, 0x61),
					R.string.beads_name_2080, R.string.beads_code_2080),
			new Beads(2081, new ColorData(181, 129, 80), new ColorData(0x8f, 0x66, 0x3f),
					R.string.beads_name_2081, R.string.beads_code_2081),
			new Beads(2082, new ColorData(184, 97, 37), new ColorData(0x92, 0x4d, 0x1d),
					R.string.beads_name_2082, R.string.beads_code_2082),
			new Beads(2083, new ColorData(170, 87, 97), new ColorData(0x84, 0x43, 0x4b),
					R.string.beads_name_2083, R.string.beads_code_2083),
			new Beads(2084, new ColorData(66, 3, 26), new ColorData(0x1c, 0x01, 0x0b),
					R.string.beads_name_2084, R.string.beads_code_2084),
			new Beads(2085, new ColorData(234, 170, 0), new ColorData(0xc4, 0x8e, 0x00),
					R.string.beads_name_2085, R.string.beads_code_2085),
			new Beads(2086, new ColorData(255, 109, 106), new ColorData(0xd9, 0x5d, 0x5a),
					R.string.beads_name_2086, R.string.beads_code_2086),
			new Beads(2087, new ColorData(77, 77, 77), new ColorData(0x27, 0x27, 0x27),
					R.string.beads_name_2087, R.string.beads_code_2087),
			new Beads(2088, new ColorData(255, 197, 110), new ColorData(0xd9, 0xa7, 0x5e),
					R.string.beads_name_2088, R.string.beads_code_2088),
			new Beads(2089, new ColorData(24, 48, 40), new ColorData(0x05, 0x0a, 0x08),
					R.string.beads_name_2089, R.string.beads_code_2089),

	};


	// Artkal26ビーズデータ
	private static final Beads[] mBeadsArtkal26 = {
			new Beads(3002, new ColorData(46, 47, 50), new ColorData(0x0c, 0x0c, 0x0c),
					R.string.beads_name_3002, R.string.beads_code_3002),
			new Beads(3001, new ColorData(241, 241, 241), new ColorData(0xcb, 0xcb, 0xcb),
					R.string.beads_name_3001, R.string.beads_code_3001),
			new Beads(3003, new ColorData(246, 173, 76), new ColorData(0xd0, 0x92, 0x40),
					R.string.beads_name_3003, R.string.beads_code_3003),
			new Beads(3004, new ColorData(237, 139, 0), new ColorData(0xc7, 0x75, 0x00),
					R.string.beads_name_3004, R.string.beads_code_3004),
			new Beads(3005, new ColorData(225, 6, 0), new ColorData(0xbb, 0x05, 0x00),
					R.string.beads_name_3005, R.string.beads_code_3005),
			new Beads(3006, new ColorData(186, 12, 47), new ColorData(0x94, 0x0a, 0x25),
					R.string.beads_name_3006, R.string.beads_code_3006),
			new Beads(3007, new ColorData(241, 167, 220), new ColorData(0xcb, 0x8c, 0xb9),
					R.string.beads_name_3007, R.string.beads_code_3007),
			new Beads(3008, new ColorData(255, 52, 179), new ColorData(0xd9, 0x2c, 0x98),
					R.string.beads_name_3008, R.string.beads_code_3008),
			new Beads(3009, new ColorData(219, 33, 82), new ColorData(0xb5, 0x1b, 0x44),
					R.string.beads_name_3009, R.string.beads_code_3009),
			new Beads(3010, new ColorData(242, 240, 161), new ColorData(0xcc, 0xca, 0x88),
					R.string.beads_name_3010, R.string.beads_code_3010),
			new Beads(3011, new ColorData(255, 209, 0), new ColorData(0xd9, 0xb2, 0x00),
					R.string.beads_name_3011, R.string.beads_code_3011),
			new Beads(3012, new ColorData(173, 220, 145), new ColorData(0x8f, 0xb6, 0x78),
					R.string.beads_name_3012, R.string.beads_code_3012),
			new Beads(3013, new ColorData(135, 216, 57), new ColorData(0x6f, 0xb2, 0x2f),
					R.string.beads_name_3013, R.string.beads_code_3013),
			new Beads(3014, new ColorData(36, 158, 107), new ColorData(0x1b, 0x78, 0x51),
					R.string.beads_name_3014, R.string.beads_code_3014),
			new Beads(3015, new ColorData(0, 124, 88), new ColorData(0x00, 0x56, 0x3d),
					R.string.beads_name_3015, R.string.beads_code_3015),
			new Beads(3016, new ColorData(255, 106, 19), new ColorData(0xd9, 0x5a, 0x10),
					R.string.beads_name_3016, R.string.beads_code_3016),
			new Beads(3017, new ColorData(255, 103, 31), new ColorData(0xd9, 0x58, 0x1a),
					R.string.beads_name_3017, R.string.beads_code_3017),
			new Beads(3018, new ColorData(141, 200, 232), new ColorData(0x76, 0xa7, 0xc2),
					R.string.beads_name_3018, R.string.beads_code_3018),
			new Beads(3019, new ColorData(65, 182, 230), new ColorData(0x36, 0x98, 0xc0),
					R.string.beads_name_3019, R.string.beads_code_3019),
			new Beads(3020, new ColorData(0, 144, 218), new ColorData(0x00, 0x77, 0xb4),
					R.string.beads_name_3020, R.string.beads_code_3020),
			new Beads(3021, new ColorData(0, 51, 153), new ColorData(0x00, 0x26, 0x73),
					R.string.beads_name_3021, R.string.beads_code_3021),
			new Beads(3022, new ColorData(252, 191, 169), new ColorData(0xd6, 0xa2, 0x8f),
					R.string.beads_name_3022, R.string.beads_code_3022),
			new Beads(3023, new ColorData(204, 153, 102), new ColorData(0xa6, 0x7c, 0x53),
					R.string.beads_name_3023, R.string.beads_code_3023),
			new Beads(3024, new ColorData(255, 231, 128), new ColorData(0xd9, 0xc4, 0x6d),
					R.string.beads_name_3024, R.string.beads_code_3024),
			new Beads(3025, new ColorData(167, 123, 202), new ColorData(0x87, 0x64, 0xa4),
					R.string.beads_name_3025, R.string.beads_code_3025),
			new Beads(3026, new ColorData(160, 94, 181), new ColorData(0x7e, 0x4a, 0x8f),
					R.string.beads_name_3026, R.string.beads_code_3026),
			new Beads(3027, new ColorData(51, 0, 114), new ColorData(0x22, 0x00, 0x4c),
					R.string.beads_name_3027, R.string.beads_code_3027),
			new Beads(3028, new ColorData(180, 126, 0), new ColorData(0x8e, 0x63, 0x00),
					R.string.beads_name_3028, R.string.beads_code_3028),
			new Beads(3029, new ColorData(164, 73, 61), new ColorData(0x7e, 0x38, 0x2f),
					R.string.beads_name_3029, R.string.beads_code_3029),
			new Beads(3030, new ColorData(122, 62, 44), new ColorData(0x54, 0x2b, 0x1e),
					R.string.beads_name_3030, R.string.beads_code_3030),
			new Beads(3031, new ColorData(123, 77, 53), new ColorData(0x55, 0x35, 0x25),
					R.string.beads_name_3031, R.string.beads_code_3031),
			new Beads(3032, new ColorData(92, 71, 56), new ColorData(0x36, 0x29, 0x21),
					R.string.beads_name_3032, R.string.beads_code_3032),
			new Beads(3033, new ColorData(155, 155, 155), new ColorData(0x75, 0x75, 0x75),
					R.string.beads_name_3033, R.string.beads_code_3033),
			new Beads(3034, new ColorData(118, 119, 119), new ColorData(0x51, 0x51, 0x51),
					R.string.beads_name_3034, R.string.beads_code_3034),
			new Beads(3035, new ColorData(125, 124, 121), new ColorData(0x57, 0x57, 0x57),
					R.string.beads_name_3035, R.string.beads_code_3035),
			new Beads(3036, new ColorData(201, 128, 158), new ColorData(0xa3, 0x68, 0x80),
					R.string.beads_name_3036, R.string.beads_code_3036),
			new Beads(3037, new ColorData(20, 123, 209), new ColorData(0x10, 0x64, 0xab),
					R.string.beads_name_3037, R.string.beads_code_3037),
			new Beads(3038, new ColorData(105, 179, 231), new ColorData(0x58, 0x95, 0xc1),
					R.string.beads_name_3038, R.string.beads_code_3038),
			new Beads(3039, new ColorData(153, 214, 234), new ColorData(0x80, 0xb3, 0xc4),
					R.string.beads_name_3039, R.string.beads_code_3039),
			new Beads(3040, new ColorData(206, 220, 0), new ColorData(0xaa, 0xb6, 0x00),
					R.string.beads_name_3040, R.string.beads_code_3040),
			new Beads(3041, new ColorData(246, 235, 97), new ColorData(0xd0, 0xc6, 0x52),
					R.string.beads_name_3041, R.string.beads_code_3041),
			new Beads(3042, new ColorData(250, 224, 83), new ColorData(0xd4, 0xbe, 0x46),
					R.string.beads_name_3042, R.string.beads_code_3042),
			new Beads(3043, new ColorData(165, 0, 52), new ColorData(0x7f, 0x00, 0x28),
					R.string.beads_name_3043, R.string.beads_code_3043),
			new Beads(3044, new ColorData(255, 163, 139), new ColorData(0xd9, 0x8b, 0x76),
					R.string.beads_name_3044, R.string.beads_code_3044),
			new Beads(3045, new ColorData(93, 219, 93), new ColorData(0x4d, 0xb5, 0x4d),
					R.string.beads_name_3045, R.string.beads_code_3045),
			new Beads(3046, new ColorData(243, 234, 93), new ColorData(0xcd, 0xc5, 0x4e),
					R.string.beads_name_3046, R.string.beads_code_3046),
			new Beads(3047, new ColorData(243, 207, 179), new ColorData(0xcd, 0xae, 0x97),
					R.string.beads_name_3047, R.string.beads_code_3047),
			new Beads(3048, new ColorData(255, 199, 44), new ColorData(0xd9, 0xa9, 0x25),
					R.string.beads_name_3048, R.string.beads_code_3048),
			new Beads(3049, new ColorData(236, 134, 208), new ColorData(0xc6, 0x70, 0xae),
					R.string.beads_name_3049, R.string.beads_code_3049),
			new Beads(3050, new ColorData(197, 180, 227), new ColorData(0xa4, 0x96, 0xbd),
					R.string.beads_name_3050, R.string.beads_code_3050),
			new Beads(3051, new ColorData(252, 251, 205), new ColorData(0xd6, 0xd5, 0xae),
					R.string.beads_name_3051, R.string.beads_code_3051),
			new Beads(3052, new ColorData(74, 31, 135), new ColorData(0x35, 0x16, 0x61),
					R.string.beads_name_3052, R.string.beads_code_3052),
			new Beads(3053, new ColorData(115, 211, 60), new ColorData(0x5e, 0xad, 0x31),
					R.string.beads_name_3053, R.string.beads_code_3053),
			new Beads(3054, new ColorData(0, 178, 169), new ColorData(0x00, 0x8c, 0x85),
					R.string.beads_name_3054, R.string.beads_code_3054),
			new Beads(3055, new ColorData(108, 194, 74), new ColorData(0x57, 0x9c, 0x3b),
					R.string.beads_name_3055, R.string.beads_code_3055),
			new Beads(3056, new ColorData(139, 139, 139), new ColorData(0x65, 0x65, 0x65),
					R.string.beads_name_3056, R.string.beads_code_3056),
			new Beads(3057, new ColorData(188, 4, 35), new ColorData(0x96, 0x03, 0x1c),
					R.string.beads_name_3057, R.string.beads_code_3057),
			new Beads(3058, new ColorData(5, 8, 73), new ColorData(0x02, 0x04, 0x23),
					R.string.beads_name_3058, R.string.beads_code_3058),
			new Beads(3059, new ColorData(102, 4, 28), new ColorData(0x40, 0x02, 0x12),
					R.string.beads_name_3059, R.string.beads_code_3059),
			new Beads(3060, new ColorData(158, 229, 176), new ColorData(0x84, 0xbf, 0x93),
					R.string.beads_name_3060, R.string.beads_code_3060),
			new Beads(3061, new ColorData(241, 235, 156), new ColorData(0xcb, 0xc6, 0x83),
					R.string.beads_name_3061, R.string.beads_code_3061),
			new Beads(3062, new ColorData(252, 63, 63), new ColorData(0xd6, 0x35, 0x35),
					R.string.beads_name_3062, R.string.beads_code_3062),
			new Beads(3063, new ColorData(234, 190, 219), new ColorData(0xc4, 0x9f, 0xb7),
					R.string.beads_name_3063, R.string.beads_code_3063),
			new Beads(3064, new ColorData(165, 0, 80), new ColorData(0x7f, 0x00, 0x3d),
					R.string.beads_name_3064, R.string.beads_code_3064),
			new Beads(3065, new ColorData(232, 119, 34), new ColorData(0xc2, 0x63, 0x1c),
					R.string.beads_name_3065, R.string.beads_code_3065),
			new Beads(3066, new ColorData(252, 108, 133), new ColorData(0xd6, 0x5c, 0x71),
					R.string.beads_name_3066, R.string.beads_code_3066),
			new Beads(3067, new ColorData(177, 78, 181), new ColorData(0x8c, 0x3e, 0x8f),
					R.string.beads_name_3067, R.string.beads_code_3067),
			new Beads(3068, new ColorData(141, 200, 232), new ColorData(0x76, 0xa7, 0xc2),
					R.string.beads_name_3068, R.string.beads_code_3068),
			new Beads(3069, new ColorData(40, 40, 40), new ColorData(0x02, 0x02, 0x02),
					R.string.beads_name_3069, R.string.beads_code_3069),
			new Beads(3070, new ColorData(24, 48, 40), new ColorData(0x05, 0x0a, 0x08),
					R.string.beads_name_3070, R.string.beads_code_3070),
			new Beads(3071, new ColorData(234, 170, 0), new ColorData(0xc4, 0x8e, 0x00),
					R.string.beads_name_3071, R.string.beads_code_3071),
			new Beads(3072, new ColorData(255, 197, 110), new ColorData(0xd9, 0xa7, 0x5e),
					R.string.beads_name_3072, R.string.beads_code_3072),
			new Beads(3073, new ColorData(184, 97, 37), new ColorData(0x92, 0x4d, 0x1d),
					R.string.beads_name_3073, R.string.beads_code_3073),
			new Beads(3074, new ColorData(205, 178, 119), new ColorData(0xa7, 0x91, 0x61),
					R.string.beads_name_3074, R.string.beads_code_3074),
			new Beads(3075, new ColorData(181, 129, 80), new ColorData(0x8f, 0x66, 0x3f),
					R.string.beads_name_3075, R.string.beads_code_3075),
			new Beads(3076, new ColorData(255, 109, 106), new ColorData(0xd9, 0x5d, 0x5a),
					R.string.beads_name_3076, R.string.beads_code_3076),
			new Beads(3077, new ColorData(170, 87, 97), new ColorData(0x84, 0x43, 0x4b),
					R.string.beads_name_3077, R.string.beads_code_3077),
			new Beads(3078, new ColorData(66, 3, 26), new ColorData(0x1c, 0x01, 0x0b),
					R.string.beads_name_3078, R.string.beads_code_3078),
			new Beads(3079, new ColorData(89, 213, 216), new ColorData(0x49, 0xaf, 0xb2),
					R.string.beads_name_3079, R.string.beads_code_3079),
			new Beads(3080, new ColorData(0, 174, 199), new ColorData(0x00, 0x8d, 0xa1),
					R.string.beads_name_3080, R.string.beads_code_3080),
			new Beads(3081, new ColorData(72, 169, 197), new ColorData(0x3a, 0x88, 0x9f),
					R.string.beads_name_3081, R.string.beads_code_3081),
			new Beads(3082, new ColorData(0, 174, 214), new ColorData(0x00, 0x8f, 0xb0),
					R.string.beads_name_3082, R.string.beads_code_3082),
			new Beads(3083, new ColorData(0, 133, 173), new ColorData(0x00, 0x68, 0x87),
					R.string.beads_name_3083, R.string.beads_code_3083),
			new Beads(3084, new ColorData(155, 188, 17), new ColorData(0x7b, 0x96, 0x0e),
					R.string.beads_name_3084, R.string.beads_code_3084),
			new Beads(3085, new ColorData(153, 155, 48), new ColorData(0x73, 0x75, 0x24),
					R.string.beads_name_3085, R.string.beads_code_3085),
			new Beads(3086, new ColorData(0, 133, 43), new ColorData(0x00, 0x5f, 0x1f),
					R.string.beads_name_3086, R.string.beads_code_3086),
			new Beads(3087, new ColorData(239, 239, 239), new ColorData(0xc9, 0xc9, 0xc9),
					R.string.beads_name_3087, R.string.beads_code_3087),
			new Beads(3088, new ColorData(209, 209, 209), new ColorData(0xab, 0xab, 0xab),
					R.string.beads_name_3088, R.string.beads_code_3088),
			new Beads(3089, new ColorData(187, 188, 188), new ColorData(0x96, 0x96, 0x96),
					R.string.beads_name_3089, R.string.beads_code_3089),
			new Beads(3090, new ColorData(77, 77, 77), new ColorData(0x27, 0x27, 0x27),
					R.string.beads_name_3090, R.string.beads_code_3090),
			new Beads(3091, new ColorData(222, 185, 71), new ColorData(0xb8, 0x99, 0x3b),
					R.string.beads_name_3091, R.string.beads_code_3091),
			new Beads(3092, new ColorData(218, 182, 152), new ColorData(0xb4, 0x96, 0x7d),
					R.string.beads_name_3092, R.string.beads_code_3092),
			new Beads(3093, new ColorData(244, 169, 153), new ColorData(0xce, 0x8f, 0x81),
					R.string.beads_name_3093, R.string.beads_code_3093),
			new Beads(3094, new ColorData(238, 125, 103), new ColorData(0xc8, 0x69, 0x56),
					R.string.beads_name_3094, R.string.beads_code_3094),
			new Beads(3095, new ColorData(240, 134, 97), new ColorData(0xca, 0x71, 0x52),
					R.string.beads_name_3095, R.string.beads_code_3095),
			new Beads(3096, new ColorData(212, 114, 42), new ColorData(0xae, 0x5d, 0x22),
					R.string.beads_name_3096, R.string.beads_code_3096),
			new Beads(3097, new ColorData(100, 172, 223), new ColorData(0x53, 0x8e, 0xb9),
					R.string.beads_name_3097, R.string.beads_code_3097),
			new Beads(3098, new ColorData(100, 194, 220), new ColorData(0x53, 0xa0, 0xb6),
					R.string.beads_name_3098, R.string.beads_code_3098),
			new Beads(3099, new ColorData(79, 159, 179), new ColorData(0x3e, 0x7d, 0x8d),
					R.string.beads_name_3099, R.string.beads_code_3099),
			new Beads(3100, new ColorData(49, 150, 221), new ColorData(0x29, 0x7c, 0xb7),
					R.string.beads_name_3100, R.string.beads_code_3100),
			new Beads(3101, new ColorData(27, 108, 182), new ColorData(0x15, 0x55, 0x90),
					R.string.beads_name_3101, R.string.beads_code_3101),
			new Beads(3102, new ColorData(8, 57, 128), new ColorData(0x06, 0x28, 0x5a),
					R.string.beads_name_3102, R.string.beads_code_3102),
			new Beads(3103, new ColorData(10, 102, 139), new ColorData(0x07, 0x4a, 0x65),
					R.string.beads_name_3103, R.string.beads_code_3103),
			new Beads(3104, new ColorData(8, 91, 110), new ColorData(0x05, 0x3b, 0x48),
					R.string.beads_name_3104, R.string.beads_code_3104),
			new Beads(3105, new ColorData(0, 78, 120), new ColorData(0x00, 0x35, 0x52),
					R.string.beads_name_3105, R.string.beads_code_3105),
			new Beads(3106, new ColorData(0, 85, 116), new ColorData(0x00, 0x39, 0x4e),
					R.string.beads_name_3106, R.string.beads_code_3106),
			new Beads(3107, new ColorData(204, 190, 128), new ColorData(0xa6, 0x9a, 0x68),
					R.string.beads_name_3107, R.string.beads_code_3107),
			new Beads(3108, new ColorData(164, 147, 80), new ColorData(0x7e, 0x71, 0x3d),
					R.string.beads_name_3108, R.string.beads_code_3108),
			new Beads(3109, new ColorData(158, 136, 60), new ColorData(0x78, 0x67, 0x2d),
					R.string.beads_name_3109, R.string.beads_code_3109),
			new Beads(3110, new ColorData(118, 108, 43), new ColorData(0x50, 0x49, 0x1d),
					R.string.beads_name_3110, R.string.beads_code_3110),
			new Beads(3111, new ColorData(121, 95, 38), new ColorData(0x53, 0x41, 0x1a),
					R.string.beads_name_3111, R.string.beads_code_3111),
			new Beads(3112, new ColorData(186, 184, 162), new ColorData(0x94, 0x92, 0x81),
					R.string.beads_name_3112, R.string.beads_code_3112),
			new Beads(3113, new ColorData(114, 140, 84), new ColorData(0x53, 0x66, 0x3d),
					R.string.beads_name_3113, R.string.beads_code_3113),
			new Beads(3114, new ColorData(126, 124, 68), new ColorData(0x58, 0x56, 0x2f),
					R.string.beads_name_3114, R.string.beads_code_3114),
			new Beads(3115, new ColorData(100, 105, 46), new ColorData(0x40, 0x43, 0x1d),
					R.string.beads_name_3115, R.string.beads_code_3115),
			new Beads(3116, new ColorData(78, 88, 44), new ColorData(0x2c, 0x32, 0x19),
					R.string.beads_name_3116, R.string.beads_code_3116),
			new Beads(3117, new ColorData(74, 94, 45), new ColorData(0x2c, 0x38, 0x1b),
					R.string.beads_name_3117, R.string.beads_code_3117),
			new Beads(3118, new ColorData(113, 196, 182), new ColorData(0x5b, 0x9e, 0x92),
					R.string.beads_name_3118, R.string.beads_code_3118),
			new Beads(3119, new ColorData(102, 204, 153), new ColorData(0x53, 0xa6, 0x7c),
					R.string.beads_name_3119, R.string.beads_code_3119),
			new Beads(3120, new ColorData(86, 154, 131), new ColorData(0x41, 0x74, 0x62),
					R.string.beads_name_3120, R.string.beads_code_3120),
			new Beads(3121, new ColorData(20, 194, 91), new ColorData(0x10, 0x9c, 0x49),
					R.string.beads_name_3121, R.string.beads_code_3121),
			new Beads(3122, new ColorData(24, 168, 24), new ColorData(0x13, 0x82, 0x13),
					R.string.beads_name_3122, R.string.beads_code_3122),
			new Beads(3123, new ColorData(4, 85, 46), new ColorData(0x02, 0x2f, 0x19),
					R.string.beads_name_3123, R.string.beads_code_3123),
			new Beads(3124, new ColorData(19, 107, 90), new ColorData(0x0c, 0x45, 0x3a),
					R.string.beads_name_3124, R.string.beads_code_3124),
			new Beads(3125, new ColorData(5, 70, 65), new ColorData(0x02, 0x20, 0x1d),
					R.string.beads_name_3125, R.string.beads_code_3125),
			new Beads(3126, new ColorData(217, 182, 214), new ColorData(0xb3, 0x96, 0xb0),
					R.string.beads_name_3126, R.string.beads_code_3126),
			new Beads(3127, new ColorData(173, 98, 164), new ColorData(0x87, 0x4c, 0x80),
					R.string.beads_name_3127, R.string.beads_code_3127),
			new Beads(3128, new ColorData(230, 140, 163), new ColorData(0xc0, 0x75, 0x88),
					R.string.beads_name_3128, R.string.beads_code_3128),
			new Beads(3129, new ColorData(222, 84, 121), new ColorData(0xb8, 0x46, 0x64),
					R.string.beads_name_3129, R.string.beads_code_3129),
			new Beads(3130, new ColorData(158, 130, 186), new ColorData(0x7e, 0x67, 0x94),
					R.string.beads_name_3130, R.string.beads_code_3130),
			new Beads(3131, new ColorData(232, 65, 107), new ColorData(0xc2, 0x36, 0x59),
					R.string.beads_name_3131, R.string.beads_code_3131),
			new Beads(3132, new ColorData(183, 56, 143), new ColorData(0x91, 0x2c, 0x71),
					R.string.beads_name_3132, R.string.beads_code_3132),
			new Beads(3133, new ColorData(88, 31, 126), new ColorData(0x3d, 0x16, 0x58),
					R.string.beads_name_3133, R.string.beads_code_3133),
			new Beads(3134, new ColorData(140, 163, 212), new ColorData(0x73, 0x86, 0xae),
					R.string.beads_name_3134, R.string.beads_code_3134),
			new Beads(3135, new ColorData(154, 154, 204), new ColorData(0x7d, 0x7d, 0xa6),
					R.string.beads_name_3135, R.string.beads_code_3135),
			new Beads(3136, new ColorData(89, 129, 193), new ColorData(0x47, 0x67, 0x9b),
					R.string.beads_name_3136, R.string.beads_code_3136),
			new Beads(3137, new ColorData(65, 102, 176), new ColorData(0x33, 0x50, 0x8a),
					R.string.beads_name_3137, R.string.beads_code_3137),
			new Beads(3138, new ColorData(71, 95, 171), new ColorData(0x37, 0x4a, 0x85),
					R.string.beads_name_3138, R.string.beads_code_3138),
			new Beads(3139, new ColorData(55, 69, 147), new ColorData(0x29, 0x33, 0x6d),
					R.string.beads_name_3139, R.string.beads_code_3139),
			new Beads(3140, new ColorData(61, 86, 165), new ColorData(0x2f, 0x42, 0x7f),
					R.string.beads_name_3140, R.string.beads_code_3140),
			new Beads(3141, new ColorData(41, 66, 135), new ColorData(0x1d, 0x2f, 0x61),
					R.string.beads_name_3141, R.string.beads_code_3141),
			new Beads(3142, new ColorData(37, 38, 138), new ColorData(0x1b, 0x1b, 0x64),
					R.string.beads_name_3142, R.string.beads_code_3142),
			new Beads(3143, new ColorData(26, 47, 111), new ColorData(0x11, 0x1f, 0x49),
					R.string.beads_name_3143, R.string.beads_code_3143),
			new Beads(3144, new ColorData(211, 201, 93), new ColorData(0xad, 0xa5, 0x4c),
					R.string.beads_name_3144, R.string.beads_code_3144),
			new Beads(3145, new ColorData(81, 9, 24), new ColorData(0x2b, 0x05, 0x0d),
					R.string.beads_name_3145, R.string.beads_code_3145),
			new Beads(3146, new ColorData(100, 179, 158), new ColorData(0x4f, 0x8d, 0x7c),
					R.string.beads_name_3146, R.string.beads_code_3146),
			new Beads(3147, new ColorData(99, 67, 56), new ColorData(0x3d, 0x29, 0x22),
					R.string.beads_name_3147, R.string.beads_code_3147),
			new Beads(3148, new ColorData(237, 211, 158), new ColorData(0xc7, 0xb1, 0x84),
					R.string.beads_name_3148, R.string.beads_code_3148),
			new Beads(3149, new ColorData(105, 99, 171), new ColorData(0x52, 0x4d, 0x85),
					R.string.beads_name_3149, R.string.beads_code_3149),
			new Beads(3150, new ColorData(43, 63, 31), new ColorData(0x11, 0x19, 0x0c),
					R.string.beads_name_3150, R.string.beads_code_3150),
			new Beads(3151, new ColorData(151, 145, 197), new ColorData(0x7a, 0x75, 0x9f),
					R.string.beads_name_3151, R.string.beads_code_3151),
			new Beads(3152, new ColorData(184, 189, 224), new ColorData(0x99, 0x9d, 0xba),
					R.string.beads_name_3152, R.string.beads_code_3152),
			new Beads(3153, new ColorData(249, 200, 152), new ColorData(0xd3, 0xa9, 0x81),
					R.string.beads_name_3153, R.string.beads_code_3153),
			new Beads(3154, new ColorData(195, 144, 105), new ColorData(0x9d, 0x74, 0x54),
					R.string.beads_name_3154, R.string.beads_code_3154),
			new Beads(3155, new ColorData(90, 90, 90), new ColorData(0x34, 0x34, 0x34),
					R.string.beads_name_3155, R.string.beads_code_3155),
			new Beads(3156, new ColorData(60, 60, 60), new ColorData(0x16, 0x16, 0x16),
					R.string.beads_name_3156, R.string.beads_code_3156),
			new Beads(3157, new ColorData(26, 26, 26), new ColorData(0x00, 0x00, 0x00),
					R.string.beads_name_3157, R.string.beads_code_3157),

	};



    // HAMA Midiビーズデータ
    private static final Beads[] mBeadsHamaMidi = {
			new Beads(4002, new ColorData(46, 47, 50), new ColorData(0x0c, 0x0c, 0x0c),
					R.string.beads_name_4002, R.string.beads_code_4002),
			new Beads(4001, new ColorData(241, 241, 241), new ColorData(0xcb, 0xcb, 0xcb),
					R.string.beads_name_4001, R.string.beads_code_4001),
			new Beads(4003, new ColorData(240, 231, 187), new ColorData(0xca, 0xc2, 0x9d),
					R.string.beads_name_4003, R.string.beads_code_4003),
			new Beads(4004, new ColorData(239, 184, 42), new ColorData(0xc9, 0x9b, 0x23),
					R.string.beads_name_4004, R.string.beads_code_4004),
			new Beads(4005, new ColorData(228, 80, 49), new ColorData(0xbe, 0x43, 0x29),
					R.string.beads_name_4005, R.string.beads_code_4005),
			new Beads(4006, new ColorData(180, 51, 57), new ColorData(0x8e, 0x28, 0x2d),
					R.string.beads_name_4006, R.string.beads_code_4006),
			new Beads(4007, new ColorData(223, 137, 159), new ColorData(0xb9, 0x72, 0x84),
					R.string.beads_name_4007, R.string.beads_code_4007),
			new Beads(4008, new ColorData(105, 76, 129), new ColorData(0x4a, 0x35, 0x5b),
					R.string.beads_name_4008, R.string.beads_code_4008),
			new Beads(4009, new ColorData(46, 72, 142), new ColorData(0x22, 0x35, 0x68),
					R.string.beads_name_4009, R.string.beads_code_4009),
			new Beads(4010, new ColorData(51, 94, 174), new ColorData(0x28, 0x49, 0x88),
					R.string.beads_name_4010, R.string.beads_code_4010),
			new Beads(4011, new ColorData(40, 103, 72), new ColorData(0x19, 0x41, 0x2d),
					R.string.beads_name_4011, R.string.beads_code_4011),
			new Beads(4012, new ColorData(78, 173, 138), new ColorData(0x3d, 0x87, 0x6b),
					R.string.beads_name_4012, R.string.beads_code_4012),
			new Beads(4013, new ColorData(83, 65, 56), new ColorData(0x2d, 0x23, 0x1e),
					R.string.beads_name_4013, R.string.beads_code_4013),
			new Beads(4014, new ColorData(131, 136, 138), new ColorData(0x64, 0x64, 0x64),
					R.string.beads_name_4014, R.string.beads_code_4014),
			new Beads(4015, new ColorData(126, 51, 44), new ColorData(0x58, 0x24, 0x1f),
					R.string.beads_name_4015, R.string.beads_code_4015),
			new Beads(4016, new ColorData(164, 105, 67), new ColorData(0x7e, 0x51, 0x33),
					R.string.beads_name_4016, R.string.beads_code_4016),
			new Beads(4017, new ColorData(163, 46, 57), new ColorData(0x7d, 0x23, 0x2c),
					R.string.beads_name_4017, R.string.beads_code_4017),
			new Beads(4018, new ColorData(221, 155, 146), new ColorData(0xb7, 0x80, 0x79),
					R.string.beads_name_4018, R.string.beads_code_4018),
			new Beads(4019, new ColorData(221, 180, 142), new ColorData(0xb7, 0x95, 0x75),
					R.string.beads_name_4019, R.string.beads_code_4019),
			new Beads(4020, new ColorData(54, 63, 56), new ColorData(0x15, 0x19, 0x16),
					R.string.beads_name_4020, R.string.beads_code_4020),
			new Beads(4021, new ColorData(183, 59, 95), new ColorData(0x91, 0x2f, 0x4b),
					R.string.beads_name_4021, R.string.beads_code_4021),
			new Beads(4022, new ColorData(88, 47, 56), new ColorData(0x32, 0x1b, 0x20),
					R.string.beads_name_4022, R.string.beads_code_4022),
			new Beads(4023, new ColorData(105, 151, 173), new ColorData(0x52, 0x76, 0x87),
					R.string.beads_name_4023, R.string.beads_code_4023),
			new Beads(4024, new ColorData(252, 42, 141), new ColorData(0xd6, 0x24, 0x78),
					R.string.beads_name_4024, R.string.beads_code_4024),
			new Beads(4025, new ColorData(252, 60, 90), new ColorData(0xd6, 0x33, 0x4c),
					R.string.beads_name_4025, R.string.beads_code_4025),
			new Beads(4026, new ColorData(229, 237, 56), new ColorData(0xc0, 0xc7, 0x2f),
					R.string.beads_name_4026, R.string.beads_code_4026),
			new Beads(4027, new ColorData(252, 44, 59), new ColorData(0xd6, 0x25, 0x32),
					R.string.beads_name_4027, R.string.beads_code_4027),
			new Beads(4028, new ColorData(38, 86, 173), new ColorData(0x1e, 0x43, 0x87),
					R.string.beads_name_4028, R.string.beads_code_4028),
			new Beads(4029, new ColorData(29, 181, 67), new ColorData(0x17, 0x8f, 0x35),
					R.string.beads_name_4029, R.string.beads_code_4029),
			new Beads(4030, new ColorData(251, 134, 36), new ColorData(0xd5, 0x72, 0x1f),
					R.string.beads_name_4030, R.string.beads_code_4030),
			new Beads(4031, new ColorData(240, 232, 74), new ColorData(0xca, 0xc3, 0x3e),
					R.string.beads_name_4031, R.string.beads_code_4031),
			new Beads(4032, new ColorData(236, 106, 116), new ColorData(0xc6, 0x59, 0x61),
					R.string.beads_name_4032, R.string.beads_code_4032),
			new Beads(4033, new ColorData(136, 111, 183), new ColorData(0x6c, 0x58, 0x91),
					R.string.beads_name_4033, R.string.beads_code_4033),
			new Beads(4034, new ColorData(101, 159, 213), new ColorData(0x53, 0x82, 0xaf),
					R.string.beads_name_4034, R.string.beads_code_4034),
			new Beads(4035, new ColorData(133, 202, 116), new ColorData(0x6c, 0xa4, 0x5e),
					R.string.beads_name_4035, R.string.beads_code_4035),
			new Beads(4036, new ColorData(205, 114, 182), new ColorData(0xa7, 0x5d, 0x94),
					R.string.beads_name_4036, R.string.beads_code_4036),
			new Beads(4037, new ColorData(77, 152, 186), new ColorData(0x3d, 0x79, 0x94),
					R.string.beads_name_4037, R.string.beads_code_4037),

	};


	/**
	 * Hama Mini table of 37 entries numbered 5001 to 5037, with 5002 placed first. Its display
	 * colors match mBeadsHamaMidi entry for entry, so for the same position the two products
	 * differ only in bead numbers and resource ids. The two tables are separate arrays, so editing
	 * a color in one leaves the other unchanged.
	 */
	private static final Beads[] mBeadsHamaMini = {
			new Beads(5002, new ColorData(46, 47, 50), new ColorData(0x0c, 0x0c, 0x0c),
					R.string.beads_name_5002, R.string.beads_code_5002),
			new Beads(5001, new ColorData(241, 241, 241), new ColorData(0xcb, 0xcb, 0xcb),
					R.string.beads_name_5001, R.string.beads_code_5001),
			new Beads(5003, new ColorData(240, 231, 187), new ColorData(0xca, 0xc2, 0x9d),
					R.string.beads_name_5003, R.string.beads_code_5003),
			new Beads(5004, new ColorData(239, 184, 42), new ColorData(0xc9, 0x9b, 0x23),
					R.string.beads_name_5004, R.string.beads_code_5004),
			new Beads(5005, new ColorData(228, 80, 49), new ColorData(0xbe, 0x43, 0x29),
					R.string.beads_name_5005, R.string.beads_code_5005),
			new Beads(5006, new ColorData(180, 51, 57), new ColorData(0x8e, 0x28, 0x2d),
					R.string.beads_name_5006, R.string.beads_code_5006),
			new Beads(5007, new ColorData(223, 137, 159), new ColorData(0xb9, 0x72, 0x84),
					R.string.beads_name_5007, R.string.beads_code_5007),
			new Beads(5008, new ColorData(105, 76, 129), new ColorData(0x4a, 0x35, 0x5b),
					R.string.beads_name_5008, R.string.beads_code_5008),
			new Beads(5009, new ColorData(46, 72, 142), new ColorData(0x22, 0x35, 0x68),
					R.string.beads_name_5009, R.string.beads_code_5009),
			new Beads(5010, new ColorData(51, 94, 174), new ColorData(0x28, 0x49, 0x88),
					R.string.beads_name_5010, R.string.beads_code_5010),
			new Beads(5011, new ColorData(40, 103, 72), new ColorData(0x19, 0x41, 0x2d),
					R.string.beads_name_5011, R.string.beads_code_5011),
			new Beads(5012, new ColorData(78, 173, 138), new ColorData(0x3d, 0x87, 0x6b),
					R.string.beads_name_5012, R.string.beads_code_5012),
			new Beads(5013, new ColorData(83, 65, 56), new ColorData(0x2d, 0x23, 0x1e),
					R.string.beads_name_5013, R.string.beads_code_5013),
			new Beads(5014, new ColorData(131, 136, 138), new ColorData(0x64, 0x64, 0x64),
					R.string.beads_name_5014, R.string.beads_code_5014),
			new Beads(5015, new ColorData(126, 51, 44), new ColorData(0x58, 0x24, 0x1f),
					R.string.beads_name_5015, R.string.beads_code_5015),
			new Beads(5016, new ColorData(164, 105, 67), new ColorData(0x7e, 0x51, 0x33),
					R.string.beads_name_5016, R.string.beads_code_5016),
			new Beads(5017, new ColorData(163, 46, 57), new ColorData(0x7d, 0x23, 0x2c),
					R.string.beads_name_5017, R.string.beads_code_5017),
			new Beads(5018, new ColorData(221, 155, 146), new ColorData(0xb7, 0x80, 0x79),
					R.string.beads_name_5018, R.string.beads_code_5018),
			new Beads(5019, new ColorData(221, 180, 142), new ColorData(0xb7, 0x95, 0x75),
					R.string.beads_name_5019, R.string.beads_code_5019),
			new Beads(5020, new ColorData(54, 63, 56), new ColorData(0x15, 0x19, 0x16),
					R.string.beads_name_5020, R.string.beads_code_5020),
			new Beads(5021, new ColorData(183, 59, 95), new ColorData(0x91, 0x2f, 0x4b),
					R.string.beads_name_5021, R.string.beads_code_5021),
			new Beads(5022, new ColorData(88, 47, 56), new ColorData(0x32, 0x1b, 0x20),
					R.string.beads_name_5022, R.string.beads_code_5022),
			new Beads(5023, new ColorData(105, 151, 173), new ColorData(0x52, 0x76, 0x87),
					R.string.beads_name_5023, R.string.beads_code_5023),
			new Beads(5024, new ColorData(252, 42, 141), new ColorData(0xd6, 0x24, 0x78),
					R.string.beads_name_5024, R.string.beads_code_5024),
			new Beads(5025, new ColorData(252, 60, 90), new ColorData(0xd6, 0x33, 0x4c),
					R.string.beads_name_5025, R.string.beads_code_5025),
			new Beads(5026, new ColorData(229, 237, 56), new ColorData(0xc0, 0xc7, 0x2f),
					R.string.beads_name_5026, R.string.beads_code_5026),
			new Beads(5027, new ColorData(252, 44, 59), new ColorData(0xd6, 0x25, 0x32),
					R.string.beads_name_5027, R.string.beads_code_5027),
			new Beads(5028, new ColorData(38, 86, 173), new ColorData(0x1e, 0x43, 0x87),
					R.string.beads_name_5028, R.string.beads_code_5028),
			new Beads(5029, new ColorData(29, 181, 67), new ColorData(0x17, 0x8f, 0x35),
					R.string.beads_name_5029, R.string.beads_code_5029),
			new Beads(5030, new ColorData(251, 134, 36), new ColorData(0xd5, 0x72, 0x1f),
					R.string.beads_name_5030, R.string.beads_code_5030),
			new Beads(5031, new ColorData(240, 232, 74), new ColorData(0xca, 0xc3, 0x3e),
					R.string.beads_name_5031, R.string.beads_code_5031),
			new Beads(5032, new ColorData(236, 106, 116), new ColorData(0xc6, 0x59, 0x61),
					R.string.beads_name_5032, R.string.beads_code_5032),
			new Beads(5033, new ColorData(136, 111, 183), new ColorData(0x6c, 0x58, 0x91),
					R.string.beads_name_5033, R.string.beads_code_5033),
			new Beads(5034, new ColorData(101, 159, 213), new ColorData(0x53, 0x82, 0xaf),
					R.string.beads_name_5034, R.string.beads_code_5034),
			new Beads(5035, new ColorData(133, 202, 116), new ColorData(0x6c, 0xa4, 0x5e),
					R.string.beads_name_5035, R.string.beads_code_5035),
			new Beads(5036, new ColorData(205, 114, 182), new ColorData(0xa7, 0x5d, 0x94),
					R.string.beads_name_5036, R.string.beads_code_5036),
			new Beads(5037, new ColorData(77, 152, 186), new ColorData(0x3d, 0x79, 0x94),
					R.string.beads_name_5037, R.string.beads_code_5037),

	};

}
