package com.vallato;

public final class R {
    public static final class anim {
        public static final int welcome_alpha=0x7f040000;
    }
    public static final class attr {
    }
    public static final class dimen {
        /**  底部菜单字体设置
         */
        public static final int bottom_tab_font_size=0x7f050001;
        /** 切换底部菜单文字和图片之间的距离
         */
        public static final int bottom_tab_padding_drawable=0x7f050003;
        /** 切换底部菜单上下左右之间的距离
         */
        public static final int bottom_tab_padding_up=0x7f050002;
        public static final int button_height=0x7f050000;
        public static final int icon_size=0x7f05000e;
        public static final int image_height_size=0x7f050010;
        /** Logo图片的宽度
         */
        public static final int image_width_size=0x7f05000f;
        public static final int new_blog_size=0x7f05000d;
        public static final int sta_height=0x7f050006;
        public static final int switch_logo_bottom_padding=0x7f050004;
        public static final int title_height=0x7f05000c;
        /** 微件中间内容距离左边的距离
         */
        public static final int widget_content_margin_left=0x7f05000a;
        /** 微件中间内容距离上边的距离
         */
        public static final int widget_content_margin_top=0x7f050009;
        /**  微件的高度
         */
        public static final int widget_height=0x7f050005;
        public static final int widget_logo_size=0x7f05000b;
        public static final int widget_write_margin_left=0x7f050008;
        /** 微件中“写”图标距离上边的距离
         */
        public static final int widget_write_margin_top=0x7f050007;
    }
    public static final class drawable {
        public static final int conditions=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int icon_1=0x7f020002;
        public static final int icon_2=0x7f020003;
        public static final int icon_3=0x7f020004;
        public static final int icon_backup=0x7f020005;
        public static final int info_detail=0x7f020006;
        public static final int info_image=0x7f020007;
        public static final int list=0x7f020008;
        public static final int loading=0x7f020009;
        public static final int loction=0x7f02000a;
        public static final int mapmarder=0x7f02000b;
        public static final int marker=0x7f02000c;
        public static final int message_bg=0x7f02000d;
        public static final int message_bg1=0x7f02000e;
        public static final int my_location=0x7f02000f;
        public static final int noimage=0x7f020010;
        public static final int noimage1=0x7f020011;
        public static final int query=0x7f020012;
        public static final int tel=0x7f020013;
        public static final int type_0=0x7f020014;
        public static final int type_1=0x7f020015;
        public static final int type_10=0x7f020016;
        public static final int type_11=0x7f020017;
        public static final int type_12=0x7f020018;
        public static final int type_2=0x7f020019;
        public static final int type_3=0x7f02001a;
        public static final int type_4=0x7f02001b;
        public static final int type_5=0x7f02001c;
        public static final int type_6=0x7f02001d;
        public static final int type_7=0x7f02001e;
        public static final int type_8=0x7f02001f;
        public static final int type_9=0x7f020020;
        public static final int welcome=0x7f020021;
    }
    public static final class id {
        public static final int CONDITIONS=0x7f080013;
        public static final int Gallery01=0x7f080003;
        public static final int LIST=0x7f080014;
        public static final int LOCATION=0x7f080011;
        public static final int QUERY=0x7f080012;
        /**  底部菜单
         */
        public static final int bottom_menu=0x7f080010;
        public static final int img=0x7f080000;
        public static final int info=0x7f080002;
        public static final int info_addr=0x7f080009;
        public static final int info_addr2=0x7f08000a;
        public static final int info_con=0x7f08000d;
        public static final int info_img=0x7f080005;
        public static final int info_name=0x7f080006;
        public static final int info_pro=0x7f08000e;
        public static final int info_ser=0x7f08000c;
        public static final int info_tel=0x7f080008;
        public static final int info_telimg=0x7f080007;
        public static final int info_worktime=0x7f08000b;
        public static final int map_bubbleText=0x7f080016;
        public static final int map_bubbleTitle=0x7f080015;
        public static final int mapview=0x7f08000f;
        public static final int name=0x7f080001;
        public static final int noimage=0x7f080004;
        /**  启动画面
         */
        public static final int welcomeImage=0x7f080017;
    }
    public static final class layout {
        /**  详细页面
         */
        public static final int detail=0x7f030000;
        /**  相册
         */
        public static final int image=0x7f030001;
        /**  site信息
         */
        public static final int info=0x7f030002;
        public static final int list=0x7f030003;
        public static final int main=0x7f030004;
        /**  底部菜单
         */
        public static final int menu_layout=0x7f030005;
        public static final int overlay_pop=0x7f030006;
        public static final int sitelist=0x7f030007;
        public static final int welcome=0x7f030008;
    }
    public static final class string {
        public static final int addr=0x7f06000f;
        public static final int addr2=0x7f060010;
        public static final int app_name=0x7f060001;
        public static final int con=0x7f060013;
        public static final int drug0=0x7f060004;
        public static final int drug1=0x7f060005;
        public static final int drug2=0x7f060006;
        public static final int drug3=0x7f060007;
        public static final int drug4=0x7f060008;
        public static final int drug5=0x7f060009;
        public static final int drug6=0x7f06000a;
        public static final int drug7=0x7f06000b;
        public static final int drugtype=0x7f060002;
        public static final int grant0=0x7f06000c;
        public static final int grant1=0x7f06000d;
        public static final int grant2=0x7f06000e;
        public static final int granttype=0x7f060003;
        public static final int hello=0x7f060000;
        public static final int pro=0x7f060014;
        public static final int ser=0x7f060012;
        public static final int time=0x7f060011;
    }
    public static final class style {
        public static final int map_BubblePrimary=0x7f070000;
        public static final int map_BubbleSecondary=0x7f070001;
        public static final int text_color_black10=0x7f070004;
        public static final int text_color_black16=0x7f070003;
        public static final int text_color_black22=0x7f070002;
    }
}
