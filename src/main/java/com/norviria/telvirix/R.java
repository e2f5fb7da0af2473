package com.norviria.telvirix;

import anywheresoftware.b4a.BA;

public class R {
    public static final class attr {
    	public static int colorControlNormal = BA.applicationContext.getResources().getIdentifier("colorControlNormal", "attr", BA.packageName);
        public static int colorAccent = BA.applicationContext.getResources().getIdentifier("colorAccent", "attr", BA.packageName);
    }
    public static final class color {
        public static int error_color = BA.applicationContext.getResources().getIdentifier("error_color", "color", BA.packageName);
        public static int disabled_color = BA.applicationContext.getResources().getIdentifier("disabled_color", "color", BA.packageName);
    }
    public static final class dimen {
        public static int label_text_size = BA.applicationContext.getResources().getIdentifier("label_text_size", "dimen", BA.packageName);
        public static int underline_top_spacing = BA.applicationContext.getResources().getIdentifier("underline_top_spacing", "dimen", BA.packageName);
        public static int underline_bottom_spacing = BA.applicationContext.getResources().getIdentifier("underline_bottom_spacing", "dimen", BA.packageName);
        public static int floating_label_top_spacing = BA.applicationContext.getResources().getIdentifier("floating_label_top_spacing", "dimen", BA.packageName);
        public static int floating_label_bottom_spacing = BA.applicationContext.getResources().getIdentifier("floating_label_bottom_spacing", "dimen", BA.packageName);
        public static int right_left_spinner_padding = BA.applicationContext.getResources().getIdentifier("right_left_spinner_padding", "dimen", BA.packageName);
        public static int floating_label_inside_spacing = BA.applicationContext.getResources().getIdentifier("floating_label_inside_spacing", "dimen", BA.packageName);
        public static int error_label_spacing = BA.applicationContext.getResources().getIdentifier("error_label_spacing", "dimen", BA.packageName);
        public static int min_content_height = BA.applicationContext.getResources().getIdentifier("min_content_height", "dimen", BA.packageName);
    }
    public static final class drawable {
        public static int my_background = BA.applicationContext.getResources().getIdentifier("my_background", "drawable", BA.packageName);
    }
    public static final class layout {
        public static int snipper_item = BA.applicationContext.getResources().getIdentifier("snipper_item", "layout", BA.packageName);
    }
    public static final class styleable {
        public static int RtlMaterialSpinner_ms_baseColor = 0;
        public static int RtlMaterialSpinner_ms_highlightColor = 1;
        public static int RtlMaterialSpinner_ms_errorColor = 2;
        public static int RtlMaterialSpinner_ms_error = 3;
        public static int RtlMaterialSpinner_ms_hint = 4;
        public static int RtlMaterialSpinner_ms_hintColor = 5;
        public static int RtlMaterialSpinner_ms_floatingLabelText = 6;
        public static int RtlMaterialSpinner_ms_floatingLabelColor = 7;
        public static int RtlMaterialSpinner_ms_nbErrorLines = 8;
        public static int RtlMaterialSpinner_ms_alignLabels = 9;
        public static int RtlMaterialSpinner_ms_thickness = 10;
        public static int RtlMaterialSpinner_ms_thickness_error = 11;
        public static int RtlMaterialSpinner_ms_arrowColor = 12;
        public static int RtlMaterialSpinner_ms_arrowSize = 13;
        public static int RtlMaterialSpinner_ms_enableFloatingLabel = 14;
        public static int RtlMaterialSpinner_ms_alwaysShowFloatingLabel = 15;
        public static int RtlMaterialSpinner_ms_isRtl = 16;
        public static int RtlMaterialSpinner_ms_typeface = 17;
        public static int RtlMaterialSpinner_ms_hintTextSize = 18;
        // The array holds the attribute ids (the "styleable" type has none); the fields above index it.
        public static int[] RtlMaterialSpinner = new int[19];
        static {
            String[] names = {"ms_baseColor", "ms_highlightColor", "ms_errorColor", "ms_error", "ms_hint", "ms_hintColor", "ms_floatingLabelText", "ms_floatingLabelColor", "ms_nbErrorLines", "ms_alignLabels", "ms_thickness", "ms_thickness_error", "ms_arrowColor", "ms_arrowSize", "ms_enableFloatingLabel", "ms_alwaysShowFloatingLabel", "ms_isRtl", "ms_typeface", "ms_hintTextSize"};
            for (int i = 0; i < names.length; i++)
                RtlMaterialSpinner[i] = BA.applicationContext.getResources().getIdentifier(names[i], "attr", BA.packageName);
        }
    }
}
