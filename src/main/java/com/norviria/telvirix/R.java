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
        public static int RtlMaterialSpinner_ms_baseColor = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_baseColor", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_highlightColor = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_highlightColor", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_errorColor = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_errorColor", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_error = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_error", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_hint = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_hint", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_hintColor = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_hintColor", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_floatingLabelText = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_floatingLabelText", "styleable",BA.packageName);
        public static int RtlMaterialSpinner_ms_floatingLabelColor = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_floatingLabelColor", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_nbErrorLines = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_nbErrorLines", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_alignLabels = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_alignLabels", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_thickness = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_thickness", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_thickness_error = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_thickness_error", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_arrowColor = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_arrowColor", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_arrowSize = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_arrowSize", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_enableFloatingLabel = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_enableFloatingLabel", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_alwaysShowFloatingLabel = BA.applicationContext.getResources().getIdentifier("MaterialSpinner_ms_alwaysShowFloatingLabel", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_isRtl = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_isRtl", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_typeface = BA.applicationContext.getResources().getIdentifier("RtlMaterialSpinner_ms_typeface", "styleable", BA.packageName);
        public static int RtlMaterialSpinner_ms_hintTextSize = BA.applicationContext.getResources().getIdentifier("MaterialSpinner_ms_hintTextSize", "styleable", BA.packageName);
        public static int[] RtlMaterialSpinner = {RtlMaterialSpinner_ms_baseColor, RtlMaterialSpinner_ms_highlightColor, RtlMaterialSpinner_ms_errorColor,
        		RtlMaterialSpinner_ms_error, RtlMaterialSpinner_ms_hint, RtlMaterialSpinner_ms_hintColor, RtlMaterialSpinner_ms_floatingLabelText,
        		RtlMaterialSpinner_ms_floatingLabelColor, RtlMaterialSpinner_ms_nbErrorLines, RtlMaterialSpinner_ms_alignLabels,
        		RtlMaterialSpinner_ms_thickness, RtlMaterialSpinner_ms_thickness_error, RtlMaterialSpinner_ms_arrowColor, RtlMaterialSpinner_ms_arrowSize,
        		RtlMaterialSpinner_ms_alwaysShowFloatingLabel, RtlMaterialSpinner_ms_isRtl, RtlMaterialSpinner_ms_typeface, RtlMaterialSpinner_ms_hintTextSize
        };
    }
}
