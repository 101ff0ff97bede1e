/*
 * Maps a JSON object keyed "1" to "4" onto fields through Gson's @SerializedName; keys 1 to 3 hold
 * nested objects whose own keys run "1"–"3", "4"–"5" and "6"–"7", while key 4 is a single number.
 * A missing key leaves its nested object null and a missing number at 0.0.
 */
package com.miveria.zhuanye.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 我的学分统计：按学分类型（"1"~"4"）和二级类型（"1"~"7"）分组
 */
public class MyScore {
    @SerializedName("1")
    private _$1Bean _$1;
    @SerializedName("2")
    private _$2Bean _$2;
    @SerializedName("3")
    private _$3Bean _$3;
    /**
     * Key "4" maps straight to a double instead of a nested object, so it has no second-level
     * breakdown.
     */
    @SerializedName("4")
    private double _$4;

    /**
     * Returns null when key "1" was absent from the parsed JSON.
     */
    public _$1Bean get_$1() {
        return _$1;
    }

    public _$2Bean get_$2() {
        return _$2;
    }

    public _$3Bean get_$3() {
        return _$3;
    }

    public double get_$4() {
        return _$4;
    }

    public static class _$1Bean {
        @SerializedName("1")
        private double _$1;
        @SerializedName("2")
        private double _$2;
        @SerializedName("3")
        private double _$3;

        public double get_$1() {
            return _$1;
        }

        public double get_$2() {
            return _$2;
        }

        public double get_$3() {
            return _$3;
        }
    }

    public static class _$2Bean {
        @SerializedName("4")
        private double _$4;
        @SerializedName("5")
        private double _$5;

        public double get_$4() {
            return _$4;
        }

        public double get_$5() {
            return _$5;
        }
    }

    public static class _$3Bean {
        @SerializedName("6")
        private double _$6;
        @SerializedName("7")
        private double _$7;

        public double get_$6() {
            return _$6;
        }

        public double get_$7() {
            return _$7;
        }
    }
}
