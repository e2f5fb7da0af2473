# name     type                                           event    left  top   width  height
Toolbar    com.telvirix.appcompat.wrapper.ToolBarWrapper Toolbar  0     0     100%x  56dip
pContent   PanelWrapper                                   -        0     56dip 100%x  100%y
msView1    br.com.peldera.materialsearchview.Searchw      msView1  0     0     100%x  12%y
