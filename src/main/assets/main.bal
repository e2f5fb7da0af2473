# name                 type                                           event                  left  top   width  height
ActionBar              com.telvirix.appcompat.wrapper.ToolBarWrapper ActionBar              0     0     100%x  56dip
pContent               PanelWrapper                                   -                      0     56dip 100%x  100%y
FloatingActionButton1  de.amberhome.objects.FloatingActionButtonWrapper FloatingActionButton1 16dip 80%y  56dip  56dip
WebView1               WebViewWrapper                                 -                      0     0     0      0
