package ir.telvirix.recyclerview.view.ripplecard;

import anywheresoftware.b4a.BA;

public class R {

        public static final class styleable
        {
          public static int MaterialRippleLayout_mrl_rippleColor 
          		= 0;
          public static int MaterialRippleLayout_mrl_rippleDimension
                = 1;
          		  
          public static int MaterialRippleLayout_mrl_rippleOverlay 
          	= 2;
          public static int MaterialRippleLayout_mrl_rippleHover 
          		= 3;
          public static int MaterialRippleLayout_mrl_rippleDuration 
              	= 4;
          public static int MaterialRippleLayout_mrl_rippleAlpha 
          		= 5;
          public static int MaterialRippleLayout_mrl_rippleDelayClick 
          		= 6;
          public static int MaterialRippleLayout_mrl_rippleFadeDuration 
          		= 7;
          public static int MaterialRippleLayout_mrl_rippleBackground 
          		= 8;
          public static int MaterialRippleLayout_mrl_ripplePersistent 
          		= 9;
          public static int MaterialRippleLayout_mrl_rippleInAdapter 
          		= 10;
          public static int MaterialRippleLayout_mrl_rippleRoundedCorners 
          		= 11;
          
          public static int[] MaterialRippleLayout = {
              BA.applicationContext.getResources().getIdentifier("mrl_rippleColor", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleDimension", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleOverlay", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleHover", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleDuration", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleAlpha", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleDelayClick", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleFadeDuration", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleBackground", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_ripplePersistent", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleInAdapter", "attr", BA.packageName),
              BA.applicationContext.getResources().getIdentifier("mrl_rippleRoundedCorners", "attr", BA.packageName)
          };
        }
    }
