package com.dranenix.libbase;

public final class R {
	public static final class anim {
		public static final int dialog_enter = 0x7f050000;

		public static final int dialog_exit = 0x7f050001;

		public static final int shake_umeng_socialize_cycle_5 = 0x7f050004;

		public static final int shake_umeng_socialize_dlg_alpha = 0x7f050005;

		public static final int shake_umeng_socialize_dlg_scale = 0x7f050006;

		public static final int shake_umeng_socialize_edit_anim = 0x7f050007;

		public static final int shake_umeng_socialize_imageview_rotate = 0x7f050008;

		public static final int shake_umeng_socialize_scrshot_dlg = 0x7f050009;

		public static final int slide_in_from_bottom = 0x7f05000a;

		public static final int slide_in_from_top = 0x7f05000b;

		public static final int slide_out_to_bottom = 0x7f05000c;

		public static final int slide_out_to_top = 0x7f05000d;

		public static final int umeng_socialize_fade_in = 0x7f05000e;

		public static final int umeng_socialize_fade_out = 0x7f05000f;

		public static final int umeng_socialize_shareboard_animation_in = 0x7f050010;

		public static final int umeng_socialize_shareboard_animation_out = 0x7f050011;

		public static final int umeng_socialize_slide_in_from_bottom = 0x7f050012;

		public static final int umeng_socialize_slide_out_from_bottom = 0x7f050013;
	}

	public static final class attr {

		public static final int activeColor = 0x7f010000;
		public static final int activeRadius = 0x7f010008;
		public static final int activeType = 0x7f010006;
		public static final int centered1 = 0x7f010003;
		public static final int circleSeparation = 0x7f010007;
		public static final int com_facebook_auxiliary_view_position = 0x7f010021;
		public static final int com_facebook_confirm_logout = 0x7f010023;
		public static final int com_facebook_foreground_color = 0x7f01001d;
		public static final int com_facebook_horizontal_alignment = 0x7f010022;
		public static final int com_facebook_is_cropped = 0x7f010028;
		public static final int com_facebook_login_text = 0x7f010024;
		public static final int com_facebook_logout_text = 0x7f010025;
		public static final int com_facebook_object_id = 0x7f01001e;
		public static final int com_facebook_object_type = 0x7f01001f;
		public static final int com_facebook_preset_size = 0x7f010027;
		public static final int com_facebook_style = 0x7f010020;
		public static final int com_facebook_tooltip_mode = 0x7f010026;
		public static final int fadeOut = 0x7f010004;
		public static final int inactiveColor = 0x7f010001;
		public static final int inactiveType = 0x7f010005;
		public static final int ptrAdapterViewBackground = 0x7f010019;
		public static final int ptrAnimationStyle = 0x7f010015;
		public static final int ptrDrawable = 0x7f01000f;
		public static final int ptrDrawableBottom = 0x7f01001b;
		public static final int ptrDrawableEnd = 0x7f010011;
		public static final int ptrDrawableStart = 0x7f010010;
		public static final int ptrDrawableTop = 0x7f01001a;
		public static final int ptrHeaderBackground = 0x7f01000a;
		public static final int ptrHeaderSubTextColor = 0x7f01000c;
		public static final int ptrHeaderTextAppearance = 0x7f010013;
		public static final int ptrHeaderTextColor = 0x7f01000b;
		public static final int ptrListViewExtrasEnabled = 0x7f010017;
		public static final int ptrMode = 0x7f01000d;
		public static final int ptrOverScroll = 0x7f010012;
		public static final int ptrRefreshableViewBackground = 0x7f010009;
		public static final int ptrRotateDrawableWhilePulling = 0x7f010018;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010016;
		public static final int ptrShowIndicator = 0x7f01000e;
		public static final int ptrSubHeaderTextAppearance = 0x7f010014;
		public static final int radius1 = 0x7f010002;
		public static final int sidebuffer = 0x7f01001c;

	}

	public static final class color {
		public static final int trans = 0x7f0a0033;
		public static final int trans40 = 0x7f0a0034;
		public static final int transparent_color = 0x7f0a0035;

		public static final int white = 0x7f0a0043;

		public static final int ded8d8 = 0x7f0a0023;

		public static final int dialog_background = 0x7f0a0024;

		public static final int eeecec = 0x7f0a0028;

		public static final int f8f8f8 = 0x7f0a0029;

		public static final int fenge = 0x7f0a002b;

		public static final int color1 = 0x7f0a0001;
		public static final int color10 = 0x7f0a0002;
		public static final int color2 = 0x7f0a0003;
		public static final int color3 = 0x7f0a0004;
		public static final int color4 = 0x7f0a0005;
		public static final int color5 = 0x7f0a0006;
		public static final int color6 = 0x7f0a0007;
		public static final int color7 = 0x7f0a0008;
		public static final int color8 = 0x7f0a0009;
		public static final int color9 = 0x7f0a000a;

		public static final int color_bg = 0x7f0a000c;

		public static final int color_edge_line = 0x7f0a0011;

		public static final int com_facebook_blue = 0x7f0a0016;
		public static final int com_facebook_button_background_color = 0x7f0a0017;
		public static final int com_facebook_button_background_color_disabled = 0x7f0a0018;
		public static final int com_facebook_button_background_color_pressed = 0x7f0a0019;
		public static final int com_facebook_button_like_background_color_selected = 0x7f0a001a;
		public static final int com_facebook_button_login_silver_background_color = 0x7f0a001b;
		public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0a001c;
		public static final int com_facebook_button_send_background_color = 0x7f0a001d;
		public static final int com_facebook_button_send_background_color_pressed = 0x7f0a001e;
		public static final int com_facebook_likeboxcountview_border_color = 0x7f0a001f;
		public static final int com_facebook_likeboxcountview_text_color = 0x7f0a0020;
		public static final int com_facebook_likeview_text_color = 0x7f0a0021;
		public static final int com_facebook_share_button_text_color = 0x7f0a0022;
		public static final int dialog_content_color = 0x7f0a0026;
		public static final int dialog_title_color = 0x7f0a0027;
		public static final int white_light = 0x7f0a0044;
		public static final int black = 0x7f0a0000;
		public static final int dialog_bg = 0x7f0a0025;

		public static final int fcaba5 = 0x7f0a002a;
		public static final int ffe9e9 = 0x7f0a002c;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f0a003b;
		public static final int umeng_socialize_list_item_textcolor = 0x7f0a003c;
		public static final int umeng_socialize_comments_bg = 0x7f0a0037;
		public static final int umeng_socialize_divider = 0x7f0a0038;
		public static final int umeng_socialize_edit_bg = 0x7f0a0039;
		public static final int umeng_socialize_grid_divider_line = 0x7f0a003a;
		public static final int umeng_socialize_text_time = 0x7f0a003f;
		public static final int umeng_socialize_text_title = 0x7f0a0040;
		public static final int umeng_socialize_text_ucenter = 0x7f0a0041;
		public static final int umeng_socialize_ucenter_bg = 0x7f0a0042;
		public static final int umeng_socialize_text_friends_list = 0x7f0a003d;
		public static final int umeng_socialize_text_share_content = 0x7f0a003e;
		public static final int umeng_socialize_color_group = 0x7f0a0036;
	}

	public static final class dimen {

		/** 字母大小 */
		public static final int alphabet_size = 0x7f080002;
		/** 圆角边框size */
		public static final int com_facebook_likeboxcountview_border_radius = 0x7f080007;
		public static final int com_facebook_likeboxcountview_border_width = 0x7f080008;
		/** 小尖角高度 */
		public static final int com_facebook_likeboxcountview_caret_height = 0x7f080009;
		/** 小尖角宽度 */
		public static final int com_facebook_likeboxcountview_caret_width = 0x7f08000a;
		public static final int com_facebook_likeboxcountview_text_padding = 0x7f08000b;
		/** 字体大小 */
		public static final int com_facebook_likeboxcountview_text_size = 0x7f08000c;
		public static final int com_facebook_likeview_edge_padding = 0x7f08000d;
		public static final int com_facebook_likeview_internal_padding = 0x7f08000e;
		/** 字体大小 */
		public static final int com_facebook_likeview_text_size = 0x7f08000f;
		/** 大图尺寸 */
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f080010;
		/** 原尺寸 */
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f080011;
		/** 小图尺寸 */
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f080012;
		public static final int com_facebook_share_button_compound_drawable_padding = 0x7f080013;
		/** 底部间距 */
		public static final int com_facebook_share_button_padding_bottom = 0x7f080014;
		/** 左间距 */
		public static final int com_facebook_share_button_padding_left = 0x7f080015;
		/** 右间距 */
		public static final int com_facebook_share_button_padding_right = 0x7f080016;
		/** 顶部间距 */
		public static final int com_facebook_share_button_padding_top = 0x7f080017;
		/** 字体大小 */
		public static final int com_facebook_share_button_text_size = 0x7f080018;
		public static final int com_facebook_tooltip_horizontal_padding = 0x7f080019;
		/** 头部和底部的左间距,右间距 */
		public static final int header_footer_left_right_padding = 0x7f08001e;
		/** 头部和底部的上间距,下间距 */
		public static final int header_footer_top_bottom_padding = 0x7f08001f;
		/** 提示框 圆角半径 */
		public static final int indicator_corner_radius = 0x7f080020;
		/** 提示框内部间隔 */
		public static final int indicator_internal_padding = 0x7f080021;
		/** 提示框右边间距 */
		public static final int indicator_right_padding = 0x7f080022;
		public static final int size1 = 0x7f080025;
		public static final int size2 = 0x7f080026;
		public static final int size3 = 0x7f080027;
		public static final int size4 = 0x7f080028;
		public static final int size5 = 0x7f080029;
		public static final int size6 = 0x7f08002a;
		public static final int size7 = 0x7f08002b;
		public static final int sizexxx = 0x7f08002c;

		public static final int text_btn_size = 0x7f08002e;
		public static final int text_et_size = 0x7f08002f;

		/** 顶部btn层layout高度 */
		public static final int top_bar_height = 0x7f080030;
		public static final int txt_normal = 0x7f080031;
		public static final int txt_small = 0x7f080032;
		public static final int txt_title = 0x7f080033;
		/** 分享pad */
		public static final int umeng_socialize_pad_window_height = 0x7f080034;
		public static final int umeng_socialize_pad_window_width = 0x7f080035;

	}

	public static final class drawable {

		public static final int banang_select = 0x7f020008;
		public static final int banner_bg_no_select = 0x7f020009;
		/** 导航条-选中 **/
		public static final int banner_bg_select = 0x7f02000a;
		public static final int banner_default = 0x7f02000b;

		public static final int base_loading_large_icon = 0x7f02000c;
		/** 大图默认图 **/
		public static final int bigview_default = 0x7f020013;

		public static final int com_facebook_button_background = 0x7f020025;
		public static final int com_facebook_button_icon = 0x7f020026;
		public static final int com_facebook_button_like_background = 0x7f020027;
		public static final int com_facebook_button_like_icon_selected = 0x7f020028;
		public static final int com_facebook_button_login_silver_background = 0x7f020029;
		public static final int com_facebook_button_send_background = 0x7f02002a;
		public static final int com_facebook_button_send_icon = 0x7f02002b;
		public static final int com_facebook_close = 0x7f02002c;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f02002d;
		public static final int com_facebook_profile_picture_blank_square = 0x7f02002e;
		public static final int com_facebook_tooltip_black_background = 0x7f02002f;
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f020030;
		public static final int com_facebook_tooltip_black_topnub = 0x7f020031;
		public static final int com_facebook_tooltip_black_xout = 0x7f020032;
		public static final int com_facebook_tooltip_blue_background = 0x7f020033;
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020034;
		public static final int com_facebook_tooltip_blue_topnub = 0x7f020035;
		public static final int com_facebook_tooltip_blue_xout = 0x7f020036;
		public static final int default_ptr_flip = 0x7f020037;
		public static final int default_ptr_rotate = 0x7f020038;

		public static final int dialog_background = 0x7f020039;
		public static final int dialog_bg = 0x7f02003a;

		public static final int dialog_bg_top = 0x7f02003c;
		/** Dialog左下边的背景 **/
		public static final int dialog_bottom_left_bg = 0x7f02003d;

		/** Dialog右下边的背景 **/
		public static final int dialog_bottom_right_bg = 0x7f02003e;

		public static final int fuke_cang1 = 0x7f020043;

		public static final int fuke_cang2 = 0x7f020044;
		/** 收藏-选中 **/
		public static final int fuke_cang_sel = 0x7f020045;

		public static final int fuke_net_refresh_bg = 0x7f020049;

		public static final int fuke_share = 0x7f02004a;

		public static final int icon_back = 0x7f02005c;

		public static final int icon_laboratory = 0x7f020064;

		public static final int icon_zizhen = 0x7f02006a;

		public static final int indicator_arrow = 0x7f02006b;

		public static final int indicator_bg_bottom = 0x7f02006d;

		public static final int indicator_bg_top = 0x7f02006e;

		public static final int messenger_bubble_large_blue = 0x7f020079;

		public static final int messenger_bubble_large_white = 0x7f02007a;

		public static final int messenger_bubble_small_blue = 0x7f02007b;

		public static final int messenger_bubble_small_white = 0x7f02007c;

		public static final int messenger_button_blue_bg_round = 0x7f02007d;

		public static final int messenger_button_blue_bg_selector = 0x7f02007e;

		public static final int messenger_button_send_round_shadow = 0x7f02007f;

		public static final int messenger_button_white_bg_round = 0x7f020080;

		public static final int messenger_button_white_bg_selector = 0x7f020081;

		public static final int no_conteng_image = 0x7f02008d;

		public static final int pic_banner = 0x7f020094;

		public static final int rhfk_ic_search = 0x7f02009e;

		public static final int shake_umeng_socialize_close = 0x7f0200a7;

		public static final int shake_umeng_socialize_close_button_style = 0x7f0200a8;

		public static final int shake_umeng_socialize_close_pressed = 0x7f0200a9;

		public static final int shake_umeng_socialize_edittext_corner = 0x7f0200aa;

		public static final int shake_umeng_socialize_imgview_border = 0x7f0200ab;

		public static final int shake_umeng_socialize_preview_edit_corners_style = 0x7f0200ac;

		public static final int shake_umeng_socialize_shake_layout_corner = 0x7f0200ad;

		public static final int shake_umeng_socialize_share_btn_style = 0x7f0200ae;
		public static final int share_image = 0x7f0200b5;
		public static final int spinner = 0x7f0200b6;
		public static final int umeng_socialize_action_back = 0x7f0200bb;

		public static final int umeng_socialize_action_back_normal = 0x7f0200bc;

		public static final int umeng_socialize_action_back_selected = 0x7f0200bd;

		public static final int umeng_socialize_action_like = 0x7f0200be;

		public static final int umeng_socialize_action_personal_icon = 0x7f0200bf;

		public static final int umeng_socialize_action_personal_normal = 0x7f0200c0;

		public static final int umeng_socialize_action_personal_selected = 0x7f0200c1;

		public static final int umeng_socialize_action_share_icon = 0x7f0200c2;

		public static final int umeng_socialize_action_share_normal = 0x7f0200c3;

		public static final int umeng_socialize_action_share_selected = 0x7f0200c4;

		public static final int umeng_socialize_action_unlike = 0x7f0200c5;
		public static final int umeng_socialize_actionbar_bg = 0x7f0200c6;
		public static final int umeng_socialize_at_button = 0x7f0200c7;

		public static final int umeng_socialize_at_normal = 0x7f0200c8;
		public static final int umeng_socialize_at_selected = 0x7f0200c9;
		public static final int umeng_socialize_bind_bg = 0x7f0200ca;

		public static final int umeng_socialize_button_blue = 0x7f0200cb;

		public static final int umeng_socialize_button_grey = 0x7f0200cc;

		public static final int umeng_socialize_button_grey_blue = 0x7f0200cd;

		public static final int umeng_socialize_button_login = 0x7f0200ce;

		public static final int umeng_socialize_button_login_normal = 0x7f0200cf;

		public static final int umeng_socialize_button_login_pressed = 0x7f0200d0;

		public static final int umeng_socialize_button_red = 0x7f0200d1;
		public static final int umeng_socialize_button_red_blue = 0x7f0200d2;

		public static final int umeng_socialize_button_white = 0x7f0200d3;

		public static final int umeng_socialize_button_white_blue = 0x7f0200d4;
		public static final int umeng_socialize_checked = 0x7f0200d5;
		public static final int umeng_socialize_comment_bg = 0x7f0200d6;
		public static final int umeng_socialize_comment_icon = 0x7f0200d7;
		public static final int umeng_socialize_comment_item_bg_shape = 0x7f0200d8;

		public static final int umeng_socialize_comment_normal = 0x7f0200d9;
		public static final int umeng_socialize_comment_selected = 0x7f0200da;
		public static final int umeng_socialize_commnet_header_bg = 0x7f0200db;
		public static final int umeng_socialize_default_avatar = 0x7f0200dc;
		public static final int umeng_socialize_divider_line = 0x7f0200dd;

		public static final int umeng_socialize_douban_off = 0x7f0200de;
		public static final int umeng_socialize_douban_on = 0x7f0200df;

		public static final int umeng_socialize_evernote = 0x7f0200e0;

		public static final int umeng_socialize_evernote_gray = 0x7f0200e1;

		public static final int umeng_socialize_facebook = 0x7f0200e2;

		public static final int umeng_socialize_facebook_close = 0x7f0200e3;
		public static final int umeng_socialize_facebook_off = 0x7f0200e4;
		public static final int umeng_socialize_fetch_image = 0x7f0200e5;
		public static final int umeng_socialize_fetch_location_disabled = 0x7f0200e6;
		public static final int umeng_socialize_flickr = 0x7f0200e7;
		public static final int umeng_socialize_flickr_gray = 0x7f0200e8;
		public static final int umeng_socialize_follow_check = 0x7f0200e9;
		public static final int umeng_socialize_follow_off = 0x7f0200ea;
		public static final int umeng_socialize_follow_on = 0x7f0200eb;
		public static final int umeng_socialize_foursquare = 0x7f0200ec;
		public static final int umeng_socialize_foursquare_gray = 0x7f0200ed;
		public static final int umeng_socialize_gmail_off = 0x7f0200ee;
		public static final int umeng_socialize_gmail_on = 0x7f0200ef;
		public static final int umeng_socialize_google = 0x7f0200f0;
		public static final int umeng_socialize_instagram_off = 0x7f0200f1;
		public static final int umeng_socialize_instagram_on = 0x7f0200f2;
		public static final int umeng_socialize_kakao = 0x7f0200f3;
		public static final int umeng_socialize_kakao_gray = 0x7f0200f4;
		public static final int umeng_socialize_laiwang = 0x7f0200f5;
		public static final int umeng_socialize_laiwang_dynamic = 0x7f0200f6;
		public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f0200f7;
		public static final int umeng_socialize_laiwang_gray = 0x7f0200f8;
		public static final int umeng_socialize_light_bar_bg = 0x7f0200f9;
		public static final int umeng_socialize_light_bar_bg_pad = 0x7f0200fa;
		public static final int umeng_socialize_line = 0x7f0200fb;
		public static final int umeng_socialize_line_gray = 0x7f0200fc;
		public static final int umeng_socialize_linkedin = 0x7f0200fd;
		public static final int umeng_socialize_linkedin_gray = 0x7f0200fe;
		public static final int umeng_socialize_location_grey = 0x7f0200ff;
		public static final int umeng_socialize_location_ic = 0x7f020100;
		public static final int umeng_socialize_location_mark = 0x7f020101;
		public static final int umeng_socialize_location_off = 0x7f020102;
		public static final int umeng_socialize_location_on = 0x7f020103;
		public static final int umeng_socialize_nav_bar_bg = 0x7f020104;
		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020105;
		public static final int umeng_socialize_oauth_check = 0x7f020106;
		public static final int umeng_socialize_oauth_check_off = 0x7f020107;
		public static final int umeng_socialize_oauth_check_on = 0x7f020108;
		public static final int umeng_socialize_pinterest = 0x7f020109;
		public static final int umeng_socialize_pinterest_gray = 0x7f02010a;
		public static final int umeng_socialize_pocket = 0x7f02010b;
		public static final int umeng_socialize_pocket_gray = 0x7f02010c;
		public static final int umeng_socialize_pulltorefresh_arrow = 0x7f02010d;
		public static final int umeng_socialize_pv = 0x7f02010e;
		public static final int umeng_socialize_qq_off = 0x7f02010f;
		public static final int umeng_socialize_qq_on = 0x7f020110;
		public static final int umeng_socialize_qzone_off = 0x7f020111;
		public static final int umeng_socialize_qzone_on = 0x7f020112;
		public static final int umeng_socialize_refersh = 0x7f020113;
		public static final int umeng_socialize_renren_off = 0x7f020114;
		public static final int umeng_socialize_renren_on = 0x7f020115;

		public static final int umeng_socialize_search_icon = 0x7f020116;

		public static final int umeng_socialize_shape_solid_black = 0x7f020117;

		public static final int umeng_socialize_shape_solid_grey = 0x7f020118;
		public static final int umeng_socialize_share_music = 0x7f020119;
		public static final int umeng_socialize_share_pic = 0x7f02011a;
		public static final int umeng_socialize_share_to_button = 0x7f02011b;
		public static final int umeng_socialize_share_transparent_corner = 0x7f02011c;
		public static final int umeng_socialize_share_video = 0x7f02011d;
		public static final int umeng_socialize_shareboard_item_background = 0x7f02011e;
		public static final int umeng_socialize_sidebar_normal = 0x7f02011f;
		public static final int umeng_socialize_sidebar_selected = 0x7f020120;
		public static final int umeng_socialize_sidebar_selector = 0x7f020121;
		public static final int umeng_socialize_sina_off = 0x7f020122;
		public static final int umeng_socialize_sina_on = 0x7f020123;
		public static final int umeng_socialize_sms_off = 0x7f020124;
		public static final int umeng_socialize_sms_on = 0x7f020125;
		public static final int umeng_socialize_switchimage_choose = 0x7f020126;
		public static final int umeng_socialize_switchimage_unchoose = 0x7f020127;
		public static final int umeng_socialize_title_back_bt = 0x7f020128;
		public static final int umeng_socialize_title_back_bt_normal = 0x7f020129;
		public static final int umeng_socialize_title_back_bt_selected = 0x7f02012a;
		public static final int umeng_socialize_title_right_bt = 0x7f02012b;
		public static final int umeng_socialize_title_right_bt_normal = 0x7f02012c;
		public static final int umeng_socialize_title_right_bt_selected = 0x7f02012d;
		public static final int umeng_socialize_title_tab_button_left = 0x7f02012e;
		public static final int umeng_socialize_title_tab_button_right = 0x7f02012f;
		public static final int umeng_socialize_title_tab_left_normal = 0x7f020130;
		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020131;
		public static final int umeng_socialize_title_tab_right_normal = 0x7f020132;
		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020133;

		public static final int umeng_socialize_tumblr = 0x7f020134;
		public static final int umeng_socialize_tumblr_gray = 0x7f020135;
		public static final int umeng_socialize_twitter = 0x7f020136;

		public static final int umeng_socialize_tx_off = 0x7f020137;
		public static final int umeng_socialize_tx_on = 0x7f020138;
		public static final int umeng_socialize_wechat = 0x7f020139;

		public static final int umeng_socialize_wechat_gray = 0x7f02013a;

		public static final int umeng_socialize_whatsapp = 0x7f02013b;

		public static final int umeng_socialize_whatsapp_gray = 0x7f02013c;

		public static final int umeng_socialize_window_shadow_pad = 0x7f02013d;
		public static final int umeng_socialize_wxcircle = 0x7f02013e;
		public static final int umeng_socialize_wxcircle_gray = 0x7f02013f;
		public static final int umeng_socialize_x_button = 0x7f020140;
		public static final int umeng_socialize_yixin = 0x7f020141;
		public static final int umeng_socialize_yixin_circle = 0x7f020142;
		public static final int umeng_socialize_yixin_circle_gray = 0x7f020143;
		public static final int umeng_socialize_yixin_gray = 0x7f020144;
		public static final int umeng_socialize_ynote = 0x7f020145;
		public static final int umeng_socialize_ynote_gray = 0x7f020146;

		public static final int wallpaper = 0x7f02014d;

		public static final int zixun_list_default = 0x7f020157;
	}

	public static final class id {
		public static final int ad_rl = 0x7f0b01b4;
		public static final int automatic = 0x7f0b001a;
		public static final int baseContainer = 0x7f0b0028;
		public static final int both = 0x7f0b0005;
		public static final int bottom = 0x7f0b0014;
		public static final int box_count = 0x7f0b0011;
		public static final int bt_dialog_left = 0x7f0b0081;
		public static final int bt_dialog_right = 0x7f0b0082;
		public static final int button = 0x7f0b0012;

		public static final int cancelBtn = 0x7f0b00f3;

		public static final int center = 0x7f0b0017;

		public static final int com_facebook_body_frame = 0x7f0b006c;

		public static final int com_facebook_button_xout = 0x7f0b006e;

		public static final int com_facebook_fragment_container = 0x7f0b006a;

		public static final int com_facebook_login_activity_progress_bar = 0x7f0b006b;

		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0b0070;

		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0b006f;

		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0b006d;

		public static final int contentBtnLayout = 0x7f0b00f2;

		public static final int contentEdit = 0x7f0b00fa;
		public static final int contentLayout = 0x7f0b00f1;

		public static final int disabled = 0x7f0b0006;

		public static final int display_always = 0x7f0b001b;

		public static final int fill = 0x7f0b0003;

		public static final int fl_inner = 0x7f0b00db;

		public static final int flip = 0x7f0b000c;

		public static final int fuke_net_refresh = 0x7f0b00ca;
		public static final int gridview = 0x7f0b0000;
		public static final int half_textview = 0x7f0b00f0;

		public static final int header = 0x7f0b0163;

		public static final int inline = 0x7f0b0015;

		/** 返回按钮 **/
		public static final int iv_back = 0x7f0b002f;

		public static final int iv_banner_default = 0x7f0b01b5;

		public static final int large = 0x7f0b001d;

		public static final int left = 0x7f0b0018;

		public static final int leftImgBtn = 0x7f0b01b9;

		public static final int listView = 0x7f0b00b8;

		public static final int ll_affirm = 0x7f0b0063;

		public static final int ll_btn = 0x7f0b00e8;

		public static final int ll_cancel = 0x7f0b0061;

		public static final int ll_view_title = 0x7f0b01b8;
		public static final int manualOnly = 0x7f0b0007;

		public static final int menu_lock = 0x7f0b01fc;

		public static final int messenger_send_button = 0x7f0b00ae;

		public static final int never_display = 0x7f0b001c;
		public static final int normal = 0x7f0b001e;

		public static final int news_detail_no_network = 0x7f0b005f;
		public static final int open_graph = 0x7f0b000e;
		public static final int page = 0x7f0b000f;
		public static final int pager_banner = 0x7f0b01b6;
		public static final int pb_loading = 0x7f0b00d9;
		public static final int platform_btn1 = 0x7f0b00f4;

		public static final int platform_btn2 = 0x7f0b00f5;

		public static final int platform_btn3 = 0x7f0b00f6;

		public static final int platform_btn4 = 0x7f0b00f7;

		public static final int platform_btn5 = 0x7f0b00f8;

		public static final int progress_bar_parent = 0x7f0b016e;
		public static final int progressbar = 0x7f0b005d;

		public static final int ptr_demo = 0x7f0b0079;

		public static final int pullDownFromTop = 0x7f0b0008;

		public static final int pullFromEnd = 0x7f0b0009;

		public static final int pullFromStart = 0x7f0b000a;

		public static final int pullUpFromBottom = 0x7f0b000b;

		public static final int pull_to_refresh_image = 0x7f0b00dc;

		public static final int pull_to_refresh_progress = 0x7f0b00dd;

		public static final int pull_to_refresh_sub_text = 0x7f0b00df;

		public static final int pull_to_refresh_text = 0x7f0b00de;

		public static final int pull_to_refresh_updated_at = 0x7f0b0186;

		public static final int rb1 = 0x7f0b0057;

		public static final int rb2 = 0x7f0b0058;

		public static final int rb3 = 0x7f0b0059;

		public static final int rb4 = 0x7f0b005a;
		public static final int right = 0x7f0b0019;

		/** 右边按钮 **/
		public static final int rightBtn = 0x7f0b01bb;

		public static final int rightImage = 0x7f0b01bc;

		public static final int rightImage2 = 0x7f0b01bd;

		public static final int rl_no_content = 0x7f0b00c8;

		public static final int rl_no_network = 0x7f0b00c9;

		public static final int rotate = 0x7f0b000d;
		public static final int screen_snapshot_imageview = 0x7f0b00ed;

		public static final int scrollview = 0x7f0b0001;
		public static final int scrshot_previewImg = 0x7f0b00ee;

		public static final int search_text = 0x7f0b0143;
		public static final int section = 0x7f0b0140;
		public static final int sendBtn = 0x7f0b00f9;

		public static final int slideBar = 0x7f0b0144;

		public static final int small = 0x7f0b001f;

		public static final int standard = 0x7f0b0013;
		public static final int stroke = 0x7f0b0004;

		public static final int title = 0x7f0b0141;

		public static final int titleTv = 0x7f0b01ba;

		public static final int title_line = 0x7f0b01be;

		public static final int toolbar_layout = 0x7f0b00ef;
		public static final int top = 0x7f0b0016;

		public static final int tv_content = 0x7f0b0060;

		public static final int tv_delete = 0x7f0b0031;
		public static final int tv_dialog_message = 0x7f0b0080;

		public static final int tv_dialog_title = 0x7f0b007f;

		public static final int tv_loading = 0x7f0b00da;

		public static final int tv_title = 0x7f0b0030;

		public static final int txt_btn = 0x7f0b00e9;

		public static final int txt_cancel = 0x7f0b0062;

		public static final int txt_ensure = 0x7f0b0064;

		public static final int umeng_socialize_action_comment_im = 0x7f0b0131;

		public static final int umeng_socialize_action_comment_tv = 0x7f0b0132;

		public static final int umeng_socialize_action_like_tv = 0x7f0b0136;

		public static final int umeng_socialize_action_pv_im = 0x7f0b013e;

		public static final int umeng_socialize_action_pv_tv = 0x7f0b013f;

		public static final int umeng_socialize_action_share_im = 0x7f0b0139;

		public static final int umeng_socialize_action_share_tv = 0x7f0b013a;
		public static final int umeng_socialize_action_user_center_im = 0x7f0b013c;

		public static final int umeng_socialize_action_user_center_tv = 0x7f0b013d;
		public static final int umeng_socialize_alert_body = 0x7f0b0147;

		public static final int umeng_socialize_alert_button = 0x7f0b0149;

		public static final int umeng_socialize_alert_footer = 0x7f0b0148;

		public static final int umeng_socialize_avatar_imv = 0x7f0b0126;

		public static final int umeng_socialize_bind_cancel = 0x7f0b0150;
		public static final int umeng_socialize_bind_douban = 0x7f0b014e;

		public static final int umeng_socialize_bind_no_tip = 0x7f0b014f;
		public static final int umeng_socialize_bind_qzone = 0x7f0b014a;
		public static final int umeng_socialize_bind_renren = 0x7f0b014d;
		public static final int umeng_socialize_bind_sina = 0x7f0b014c;
		public static final int umeng_socialize_bind_tel = 0x7f0b014b;

		public static final int umeng_socialize_comment_avatar = 0x7f0b0153;

		public static final int umeng_socialize_comment_bt = 0x7f0b0130;
		public static final int umeng_socialize_comment_item = 0x7f0b0151;

		public static final int umeng_socialize_comment_item_content = 0x7f0b0155;

		public static final int umeng_socialize_comment_item_has_location = 0x7f0b0157;

		public static final int umeng_socialize_comment_item_name = 0x7f0b0154;

		public static final int umeng_socialize_comment_item_profile_gp = 0x7f0b0152;
		public static final int umeng_socialize_comment_item_time = 0x7f0b0156;
		public static final int umeng_socialize_comment_list = 0x7f0b0161;
		public static final int umeng_socialize_comment_list_progress = 0x7f0b0162;

		public static final int umeng_socialize_comment_more_root = 0x7f0b015b;
		public static final int umeng_socialize_comment_write = 0x7f0b0160;
		public static final int umeng_socialize_content = 0x7f0b015c;
		public static final int umeng_socialize_divider = 0x7f0b01a0;
		public static final int umeng_socialize_first_area = 0x7f0b0166;

		public static final int umeng_socialize_first_area_title = 0x7f0b0165;
		public static final int umeng_socialize_follow = 0x7f0b016b;

		public static final int umeng_socialize_follow_check = 0x7f0b016c;
		public static final int umeng_socialize_follow_layout = 0x7f0b017d;

		public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b0169;

		public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b0128;

		public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b012a;

		public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b0129;

		public static final int umeng_socialize_funcation_area = 0x7f0b012f;

		public static final int umeng_socialize_ic = 0x7f0b0194;

		public static final int umeng_socialize_icon = 0x7f0b019d;

		public static final int umeng_socialize_info = 0x7f0b015a;

		public static final int umeng_socialize_like_bt = 0x7f0b0133;

		public static final int umeng_socialize_like_bt_progress = 0x7f0b0137;
		public static final int umeng_socialize_like_bt_show = 0x7f0b0134;

		public static final int umeng_socialize_like_icon = 0x7f0b0135;

		public static final int umeng_socialize_line_edit = 0x7f0b015f;

		public static final int umeng_socialize_line_serach = 0x7f0b0142;

		public static final int umeng_socialize_list_fds = 0x7f0b0123;
		public static final int umeng_socialize_list_fds_root = 0x7f0b0125;

		public static final int umeng_socialize_list_progress = 0x7f0b0124;

		public static final int umeng_socialize_list_recently_fds_root = 0x7f0b0122;
		public static final int umeng_socialize_load_error = 0x7f0b0192;
		public static final int umeng_socialize_location_ic = 0x7f0b0173;
		public static final int umeng_socialize_location_progressbar = 0x7f0b0174;

		public static final int umeng_socialize_loginAddr = 0x7f0b0199;

		public static final int umeng_socialize_loginButton = 0x7f0b0198;

		public static final int umeng_socialize_loginNm = 0x7f0b0196;

		public static final int umeng_socialize_login_switch = 0x7f0b0197;
		public static final int umeng_socialize_map = 0x7f0b0158;
		public static final int umeng_socialize_map_invisable = 0x7f0b0159;

		public static final int umeng_socialize_msg = 0x7f0b019e;

		public static final int umeng_socialize_pb = 0x7f0b015e;
		public static final int umeng_socialize_platforms_lv = 0x7f0b012d;

		public static final int umeng_socialize_platforms_lv_second = 0x7f0b012e;

		public static final int umeng_socialize_post_comment_bottom_area = 0x7f0b0170;

		public static final int umeng_socialize_post_comment_edittext = 0x7f0b0176;

		public static final int umeng_socialize_post_comment_fetch_img = 0x7f0b0177;
		public static final int umeng_socialize_post_comment_location = 0x7f0b0171;
		public static final int umeng_socialize_post_comment_previewImg = 0x7f0b0172;

		public static final int umeng_socialize_post_comment_titlebar = 0x7f0b016f;

		public static final int umeng_socialize_post_ws_area = 0x7f0b0175;

		public static final int umeng_socialize_post_cws_ic = 0x7f0b0178;

		public static final int umeng_socialize_post_cws_selected = 0x7f0b0179;

		public static final int umeng_socialize_post_fetch_image = 0x7f0b0185;

		public static final int umeng_socialize_progress = 0x7f0b0145;

		public static final int umeng_socialize_second_area = 0x7f0b0168;

		public static final int umeng_socialize_second_area_title = 0x7f0b0167;

		public static final int umeng_socialize_share_area = 0x7f0b019a;
		public static final int umeng_socialize_share_at = 0x7f0b017f;

		public static final int umeng_socialize_share_bottom_area = 0x7f0b017c;

		public static final int umeng_socialize_share_bt = 0x7f0b0138;

		public static final int umeng_socialize_share_config_area = 0x7f0b019c;

		public static final int umeng_socialize_share_edittext = 0x7f0b0183;

		public static final int umeng_socialize_share_info = 0x7f0b012c;
		public static final int umeng_socialize_share_location = 0x7f0b017e;

		public static final int umeng_socialize_share_previewImg = 0x7f0b0180;

		public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0b0182;
		public static final int umeng_socialize_share_previewImg_remove = 0x7f0b0181;
		public static final int umeng_socialize_share_root = 0x7f0b017a;

		public static final int umeng_socialize_share_titlebar = 0x7f0b017b;

		public static final int umeng_socialize_share_tv = 0x7f0b019b;

		public static final int umeng_socialize_share_word_num = 0x7f0b0184;
		public static final int umeng_socialize_shareboard_image = 0x7f0b0187;

		public static final int umeng_socialize_shareboard_pltform_name = 0x7f0b0188;

		public static final int umeng_socialize_spinner_img = 0x7f0b0189;

		public static final int umeng_socialize_spinner_txt = 0x7f0b018a;

		public static final int umeng_socialize_switcher = 0x7f0b0121;

		public static final int umeng_socialize_text = 0x7f0b015d;
		public static final int umeng_socialize_text_view = 0x7f0b0127;
		public static final int umeng_socialize_tipinfo = 0x7f0b0146;

		public static final int umeng_socialize_title = 0x7f0b012b;
		public static final int umeng_socialize_title_bar_leftBt = 0x7f0b018b;

		public static final int umeng_socialize_title_bar_middleTv = 0x7f0b018c;
		public static final int umeng_socialize_title_bar_middle_tab = 0x7f0b018d;

		public static final int umeng_socialize_title_bar_rightBt = 0x7f0b0190;
		public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0b0191;

		public static final int umeng_socialize_title_middle_left = 0x7f0b018e;

		public static final int umeng_socialize_title_middle_right = 0x7f0b018f;

		public static final int umeng_socialize_title_tv = 0x7f0b0195;
		public static final int umeng_socialize_titlebar = 0x7f0b016a;
		public static final int umeng_socialize_toggle = 0x7f0b019f;
		public static final int umeng_socialize_ucenter_info = 0x7f0b0193;

		public static final int umeng_socialize_user_center_bt = 0x7f0b013b;
		public static final int umeng_xp_ScrollView = 0x7f0b0164;
		public static final int viewGroup = 0x7f0b01b7;
		public static final int view_pager = 0x7f0b0032;
		public static final int viewpager = 0x7f0b0056;
		public static final int webView = 0x7f0b016d;
		public static final int webview = 0x7f0b0002;
		public static final int wb_client = 0x7f0b005e;

		public static final int unknown = 0x7f0b0010;

	}

	public static final class layout {

		public static final int activity_base = 0x7f040003;

		public static final int activity_view_pager = 0x7f040005;
		public static final int baner_view_layout = 0x7f04000a;

		public static final int banner_webview = 0x7f04000c;
		public static final int com_facebook_activity_layout = 0x7f040010;

		public static final int com_facebook_login_fragment = 0x7f040011;

		public static final int com_facebook_tooltip_bubble = 0x7f040012;

		public static final int demo_bean = 0x7f040015;

		public static final int demo_pull = 0x7f040016;
		public static final int dialog_one = 0x7f040018;
		public static final int dialog_progress = 0x7f040019;

		public static final int dialog_self_title_two = 0x7f04001a;
		public static final int dialog_two = 0x7f04001b;

		public static final int double_button_dialog = 0x7f04001c;

		public static final int line_horizontal = 0x7f040028;

		public static final int line_vertical = 0x7f04002a;

		public static final int messenger_button_send_blue_large = 0x7f04002d;

		public static final int messenger_button_send_blue_round = 0x7f04002e;

		public static final int messenger_button_send_blue_small = 0x7f04002f;

		public static final int messenger_button_send_white_large = 0x7f040030;

		public static final int messenger_button_send_white_round = 0x7f040031;

		public static final int messenger_button_send_white_small = 0x7f040032;

		public static final int no_content_default = 0x7f040039;

		public static final int no_network_default = 0x7f04003a;

		public static final int progress_dialog = 0x7f04003e;

		public static final int pull_to_refresh_header_horizontal = 0x7f04003f;

		public static final int pull_to_refresh_header_vertical = 0x7f040040;

		public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f04004a;

		public static final int shake_umeng_socialize_share_dlg = 0x7f04004b;

		/** 单按钮dialog布局 */
		public static final int single_button_dialog = 0x7f04004c;

		public static final int umeng_bak_at_list = 0x7f040056;

		public static final int umeng_bak_at_list_item = 0x7f040057;

		public static final int umeng_bak_platform_item_simple = 0x7f040058;

		public static final int umeng_bak_platform_selector_dialog = 0x7f040059;
		public static final int umeng_socialize_actionbar = 0x7f04005a;

		public static final int umeng_socialize_at_item = 0x7f04005b;

		public static final int umeng_socialize_at_overlay = 0x7f04005c;

		public static final int umeng_socialize_at_view = 0x7f04005d;
		public static final int umeng_socialize_base_alert_dialog = 0x7f04005e;

		public static final int umeng_socialize_base_alert_dialog_button = 0x7f04005f;

		public static final int umeng_socialize_bind_select_dialog = 0x7f040060;

		public static final int umeng_socialize_comment_content = 0x7f040061;

		public static final int umeng_socialize_comment_detail = 0x7f040062;
		public static final int umeng_socialize_comment_detail_nomap = 0x7f040063;
		public static final int umeng_socialize_comment_item = 0x7f040064;
		public static final int umeng_socialize_comment_more = 0x7f040065;

		public static final int umeng_socialize_comment_view = 0x7f040066;
		public static final int umeng_socialize_composer_header = 0x7f040067;

		public static final int umeng_socialize_facebook_login_activity_layout = 0x7f040068;

		public static final int umeng_socialize_failed_load_page = 0x7f040069;

		public static final int umeng_socialize_full_alert_dialog = 0x7f04006a;

		public static final int umeng_socialize_full_alert_dialog_item = 0x7f04006b;

		public static final int umeng_socialize_full_curtain = 0x7f04006c;

		public static final int umeng_socialize_oauth_dialog = 0x7f04006d;

		public static final int umeng_socialize_post_comment = 0x7f04006e;

		public static final int umeng_socialize_post_comment_platform = 0x7f04006f;

		public static final int umeng_socialize_post_share = 0x7f040070;

		public static final int umeng_socialize_pull_to_refresh_header = 0x7f040071;
		/** 多平台分享条目 */
		public static final int umeng_socialize_shareboard_item = 0x7f040072;

		public static final int umeng_socialize_simple_spinner_item = 0x7f040073;

		public static final int umeng_socialize_titile_bar = 0x7f040074;

		public static final int umeng_socialize_titile_bar_comment = 0x7f040075;

		public static final int umeng_socialize_ucenter = 0x7f040076;

		public static final int umeng_socialize_ucenter_platform_item = 0x7f040077;
		public static final int view_banner_content = 0x7f040079;

		public static final int view_title = 0x7f04007a;
		public static final int webview_notitle_layout = 0x7f04007c;

	}

	public static final class menu {
		public static final int viewpager_menu = 0x7f0d0003;
	}

	public static final class raw {
		public static final int shake_sound = 0x7f060000;
	}

	public static final class string {
		public static final int api_login = 0x7f07000f;
		public static final int api_loginVerifyCode = 0x7f070010;

		public static final int api_register = 0x7f070011;

		public static final int api_registerVerifyCode = 0x7f070012;

		public static final int api_reset = 0x7f070013;

		public static final int api_resetVerifyCode = 0x7f070014;

		public static final int api_saveFeedback = 0x7f070015;

		public static final int api_upload = 0x7f070016;

		public static final int api_version_getLatestVersion = 0x7f070017;

		public static final int app_name = 0x7f070018;
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f07001d;
		public static final int com_facebook_image_download_unknown_error = 0x7f07001e;
		public static final int com_facebook_internet_permission_error_message = 0x7f07001f;
		public static final int com_facebook_internet_permission_error_title = 0x7f070020;
		public static final int com_facebook_like_button_liked = 0x7f070021;
		public static final int com_facebook_like_button_not_liked = 0x7f070022;
		public static final int com_facebook_loading = 0x7f070023;
		public static final int com_facebook_loginview_cancel_action = 0x7f070024;
		public static final int com_facebook_loginview_log_in_button = 0x7f070025;
		public static final int com_facebook_loginview_log_in_button_long = 0x7f070026;
		public static final int com_facebook_loginview_log_out_action = 0x7f070027;
		public static final int com_facebook_loginview_log_out_button = 0x7f070028;
		public static final int com_facebook_loginview_logged_in_as = 0x7f070029;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f07002a;
		public static final int com_facebook_requesterror_password_changed = 0x7f07002b;
		public static final int com_facebook_requesterror_permissions = 0x7f07002c;
		public static final int com_facebook_requesterror_reconnect = 0x7f07002d;
		public static final int com_facebook_send_button_text = 0x7f07002e;
		public static final int com_facebook_share_button_text = 0x7f07002f;
		public static final int com_facebook_tooltip_default = 0x7f070030;
		public static final int flickr_content = 0x7f070038;
		public static final int flickr_no_client = 0x7f070039;
		public static final int flickr_no_content = 0x7f07003a;
		public static final int flickr_showword = 0x7f07003b;
		public static final int foursquare_content = 0x7f07003d;
		public static final int foursquare_no_client = 0x7f07003e;
		public static final int foursquare_showword = 0x7f07003f;
		public static final int fuke_net_refresh = 0x7f070040;
		public static final int kakao_content = 0x7f07004a;
		public static final int kakao_no_client = 0x7f07004b;
		public static final int kakao_no_content = 0x7f07004c;
		public static final int kakao_showword = 0x7f07004d;
		public static final int line_content = 0x7f07004e;
		public static final int line_no_client = 0x7f07004f;
		public static final int line_no_content = 0x7f070050;
		public static final int line_showword = 0x7f070051;
		public static final int linkedin_content = 0x7f070052;
		public static final int linkedin_no_client = 0x7f070053;
		public static final int linkedin_showword = 0x7f070054;
		public static final int messenger_send_button_text = 0x7f070058;

		public static final int no_content_text = 0x7f07005c;
		public static final int no_network_text = 0x7f07005e;

		public static final int pocket_content = 0x7f070064;
		public static final int pocket_no_client = 0x7f070065;
		public static final int pocket_showword = 0x7f070066;

		public static final int processing = 0x7f070067;

		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;

		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070004;

		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070005;

		public static final int pull_to_refresh_pull_label = 0x7f070000;

		public static final int pull_to_refresh_refreshing_label = 0x7f070001;

		public static final int pull_to_refresh_release_label = 0x7f070002;

		public static final int pull_to_refresh_tap_label = 0x7f070068;
		public static final int tumblr_content = 0x7f070076;
		public static final int tumblr_no_client = 0x7f070077;
		public static final int tumblr_no_content = 0x7f070078;
		public static final int tumblr_showword = 0x7f070079;
		public static final int umeng_example_home_btn_plus = 0x7f07007a;
		public static final int umeng_socialize_back = 0x7f07007b;

		public static final int umeng_socialize_cancel_btn_str = 0x7f07007c;

		public static final int umeng_socialize_comment = 0x7f07007d;

		public static final int umeng_socialize_comment_detail = 0x7f07007e;

		public static final int umeng_socialize_content_hint = 0x7f07007f;

		public static final int umeng_socialize_friends = 0x7f070080;

		public static final int umeng_socialize_img_des = 0x7f070081;

		public static final int umeng_socialize_laiwang_default_content = 0x7f070082;

		public static final int umeng_socialize_login = 0x7f070083;

		public static final int umeng_socialize_login_qq = 0x7f070084;

		public static final int umeng_socialize_msg_hor = 0x7f070085;

		public static final int umeng_socialize_msg_min = 0x7f070086;

		public static final int umeng_socialize_msg_sec = 0x7f070087;

		public static final int umeng_socialize_near_At = 0x7f070088;

		public static final int umeng_socialize_network_break_alert = 0x7f070089;

		public static final int umeng_socialize_send = 0x7f07008a;

		public static final int umeng_socialize_send_btn_str = 0x7f07008b;

		public static final int umeng_socialize_share = 0x7f07008c;

		public static final int umeng_socialize_share_content = 0x7f07008d;

		public static final int umeng_socialize_text_add_custom_platform = 0x7f07008e;

		public static final int umeng_socialize_text_authorize = 0x7f07008f;

		public static final int umeng_socialize_text_choose_account = 0x7f070090;

		public static final int umeng_socialize_text_comment_hint = 0x7f070091;

		public static final int umeng_socialize_text_douban_key = 0x7f070092;

		public static final int umeng_socialize_text_friend_list = 0x7f070093;

		public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f070094;

		public static final int umeng_socialize_text_laiwang_key = 0x7f070095;

		public static final int umeng_socialize_text_loading_message = 0x7f070096;

		public static final int umeng_socialize_text_login_fail = 0x7f070097;

		public static final int umeng_socialize_text_qq_key = 0x7f070098;

		public static final int umeng_socialize_text_qq_zone_key = 0x7f070099;

		public static final int umeng_socialize_text_renren_key = 0x7f07009a;

		public static final int umeng_socialize_text_sina_key = 0x7f07009b;

		public static final int umeng_socialize_text_tencent_key = 0x7f07009c;

		public static final int umeng_socialize_text_tencent_no_connection = 0x7f07009d;

		public static final int umeng_socialize_text_tencent_no_install = 0x7f07009e;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f07009f;

		public static final int umeng_socialize_text_tencent_version_no_match = 0x7f0700a0;

		public static final int umeng_socialize_text_ucenter = 0x7f0700a1;

		public static final int umeng_socialize_text_unauthorize = 0x7f0700a2;

		public static final int umeng_socialize_text_visitor = 0x7f0700a3;

		public static final int umeng_socialize_text_waitting = 0x7f0700a4;

		public static final int umeng_socialize_text_waitting_message = 0x7f0700a5;

		public static final int umeng_socialize_text_waitting_qq = 0x7f0700a6;

		public static final int umeng_socialize_text_waitting_qzone = 0x7f0700a7;

		public static final int umeng_socialize_text_waitting_redirect = 0x7f0700a8;

		public static final int umeng_socialize_text_waitting_share = 0x7f0700a9;

		public static final int umeng_socialize_text_waitting_weixin = 0x7f0700aa;

		public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f0700ab;

		public static final int umeng_socialize_text_waitting_yixin = 0x7f0700ac;

		public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f0700ad;

		public static final int umeng_socialize_text_weixin_circle_key = 0x7f0700ae;

		public static final int umeng_socialize_text_weixin_key = 0x7f0700af;

		public static final int umeng_socialize_tip_blacklist = 0x7f0700b0;

		public static final int umeng_socialize_tip_loginfailed = 0x7f0700b1;

		public static final int umeng_socialize_ucenter_login_title_guide = 0x7f0700b2;

		public static final int umeng_socialize_ucenter_login_title_platform = 0x7f0700b3;

		public static final int whatsapp_content = 0x7f0700b8;

		public static final int whatsapp_no_client = 0x7f0700b9;

		public static final int whatsapp_no_content = 0x7f0700ba;

		public static final int whatsapp_showword = 0x7f0700bb;

		public static final int ynote_content = 0x7f0700f5;

		public static final int ynote_no_client = 0x7f0700f6;

		public static final int ynote_no_content = 0x7f0700f7;

		public static final int ynote_showword = 0x7f0700f8;
	}

	public static final class style {

		public static final int Dialog_Fullscreen = 0x7f0c0002;
		public static final int MessengerButton = 0x7f0c0003;

		public static final int MessengerButtonText = 0x7f0c000a;
		public static final int MessengerButtonText_Blue = 0x7f0c000b;
		public static final int MessengerButtonText_Blue_Large = 0x7f0c000c;
		public static final int MessengerButtonText_Blue_Small = 0x7f0c000d;
		public static final int MessengerButtonText_White = 0x7f0c000e;
		public static final int MessengerButtonText_White_Large = 0x7f0c000f;
		public static final int MessengerButtonText_White_Small = 0x7f0c0010;
		public static final int MessengerButton_Blue = 0x7f0c0004;
		public static final int MessengerButton_Blue_Large = 0x7f0c0005;
		public static final int MessengerButton_Blue_Small = 0x7f0c0006;
		public static final int MessengerButton_White = 0x7f0c0007;
		public static final int MessengerButton_White_Large = 0x7f0c0008;
		public static final int MessengerButton_White_Small = 0x7f0c0009;
		/** 全屏 **/
		public static final int Notitle_Fullscreen = 0x7f0c0011;
		public static final int RenhCenterCommonListView = 0x7f0c0012;
		public static final int RenhCenterCommonListViewNoDivder = 0x7f0c0013;
		public static final int RenhCenterDialog = 0x7f0c0014;
		public static final int Spinner = 0x7f0c0015;

		public static final int add_dialog = 0x7f0c0018;
		public static final int animstyle = 0x7f0c0019;
		public static final int com_facebook_button = 0x7f0c001a;
		public static final int com_facebook_button_like = 0x7f0c001b;
		public static final int com_facebook_button_send = 0x7f0c001c;
		public static final int com_facebook_button_share = 0x7f0c001d;
		public static final int com_facebook_loginview_default_style = 0x7f0c001e;
		public static final int com_facebook_loginview_silver_style = 0x7f0c001f;
		public static final int common_dialog = 0x7f0c0020;
		public static final int custom_dialog = 0x7f0c0021;
		public static final int custome_dialog_style = 0x7f0c0022;
		public static final int doc_det_dialog_style = 0x7f0c0024;
		public static final int galertdialog = 0x7f0c0025;
		public static final int lan_DialogWindowAnim = 0x7f0c0026;
		public static final int mystyle = 0x7f0c002c;
		public static final int notitleDialog = 0x7f0c002d;

		public static final int pb_dialog = 0x7f0c002e;
		public static final int scrshot_dlg_style = 0x7f0c0030;
		public static final int snapshotDialogWindowAnim = 0x7f0c0031;

		public static final int Theme_UMDefault = 0x7f0c0016;
		public static final int Theme_UMDialog = 0x7f0c0017;

		public static final int dialog_style = 0x7f0c0023;

		public static final int tooltip_bubble_text = 0x7f0c0032;

		public static final int umeng_socialize_action_bar_item_im = 0x7f0c0033;

		public static final int umeng_socialize_action_bar_item_tv = 0x7f0c0034;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0c0035;

		/** fade效果 */
		public static final int umeng_socialize_dialog_anim_fade = 0x7f0c0036;

		public static final int umeng_socialize_dialog_animations = 0x7f0c0037;

		public static final int umeng_socialize_divider = 0x7f0c0038;

		public static final int umeng_socialize_edit_padding = 0x7f0c0039;

		public static final int umeng_socialize_list_item = 0x7f0c003a;

		public static final int umeng_socialize_popup_dialog = 0x7f0c003b;
		/** 动画 */
		public static final int umeng_socialize_popup_dialog_anim = 0x7f0c003c;
		public static final int umeng_socialize_shareboard_animation = 0x7f0c003d;
	}

	public static final class styleable {
		public static final int CircleFlowIndicator_activeColor = 0;

		public static final int CircleFlowIndicator_activeRadius = 8;

		public static final int CircleFlowIndicator_activeType = 6;

		public static final int CircleFlowIndicator_centered1 = 3;

		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_radius1 = 2;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#sidebuffer}
		 * attribute's value can be found in the {@link #ViewFlow} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#sidebuffer
		 */
		public static final int ViewFlow_sidebuffer = 0;

		public static final int[] CircleFlowIndicator = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008 };
		public static final int[] PullToRefresh = { 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b };

		public static final int[] ViewFlow = { 0x7f01001c };

		/**
		 * Attributes that can be used with a com_facebook_like_view. <p>Includes the following attributes:</p> <table border="2" width="85%" align="center"
		 * cellpadding="5"> <colgroup align="left" /> <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position com_facebook_auxiliary_view_position}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_foreground_color com_facebook_foreground_color}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_horizontal_alignment com_facebook_horizontal_alignment}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_id com_facebook_object_id}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_object_type com_facebook_object_type}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_like_view_com_facebook_style com_facebook_style}</code></td><td>&nbsp;</td></tr> </table>
		 * 
		 * @see #com_facebook_like_view_com_facebook_auxiliary_view_position
		 * @see #com_facebook_like_view_com_facebook_foreground_color
		 * @see #com_facebook_like_view_com_facebook_horizontal_alignment
		 * @see #com_facebook_like_view_com_facebook_object_id
		 * @see #com_facebook_like_view_com_facebook_object_type
		 * @see #com_facebook_like_view_com_facebook_style
		 */
		public static final int[] com_facebook_like_view = { 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_auxiliary_view_position}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_auxiliary_view_position
		 */
		public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_foreground_color}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_foreground_color
		 */
		public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_horizontal_alignment}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_horizontal_alignment
		 */
		public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_object_id}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_object_id
		 */
		public static final int com_facebook_like_view_com_facebook_object_id = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_object_type}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_object_type
		 */
		public static final int com_facebook_like_view_com_facebook_object_type = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_style}
		 * attribute's value can be found in the {@link #com_facebook_like_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_style
		 */
		public static final int com_facebook_like_view_com_facebook_style = 3;

		/**
		 * Attributes that can be used with a com_facebook_login_view. <p>Includes the following attributes:</p> <table border="2" width="85%" align="center"
		 * cellpadding="5"> <colgroup align="left" /> <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_confirm_logout com_facebook_confirm_logout}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_login_text com_facebook_login_text}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_logout_text com_facebook_logout_text}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_login_view_com_facebook_tooltip_mode com_facebook_tooltip_mode}</code></td><td>&nbsp;</td></tr> </table>
		 * 
		 * @see #com_facebook_login_view_com_facebook_confirm_logout
		 * @see #com_facebook_login_view_com_facebook_login_text
		 * @see #com_facebook_login_view_com_facebook_logout_text
		 * @see #com_facebook_login_view_com_facebook_tooltip_mode
		 */
		public static final int[] com_facebook_login_view = { 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_confirm_logout} attribute's value can be found in the
		 * {@link #com_facebook_login_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_confirm_logout
		 */
		public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_login_text} attribute's value can be found in the {@link #com_facebook_login_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_login_text
		 */
		public static final int com_facebook_login_view_com_facebook_login_text = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_logout_text} attribute's value can be found in the {@link #com_facebook_login_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_logout_text
		 */
		public static final int com_facebook_login_view_com_facebook_logout_text = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_tooltip_mode} attribute's value can be found in the {@link #com_facebook_login_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_tooltip_mode
		 */
		public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;

		/**
		 * Attributes that can be used with a com_facebook_profile_picture_view. <p>Includes the following attributes:</p> <table border="2" width="85%" align="center"
		 * cellpadding="5"> <colgroup align="left" /> <colgroup align="left" /> <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_is_cropped com_facebook_is_cropped}</code></td><td>&nbsp;</td></tr>
		 * <tr><td><code>{@link #com_facebook_profile_picture_view_com_facebook_preset_size com_facebook_preset_size}</code></td><td>&nbsp;</td></tr> </table>
		 * 
		 * @see #com_facebook_profile_picture_view_com_facebook_is_cropped
		 * @see #com_facebook_profile_picture_view_com_facebook_preset_size
		 */
		public static final int[] com_facebook_profile_picture_view = { 0x7f010027, 0x7f010028 };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_is_cropped} attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_is_cropped
		 */
		public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.dranenix.libbase.R.attr#com_facebook_preset_size} attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
		 * 
		 * @attr ref com.dranenix.libbase.R.attr#com_facebook_preset_size
		 */
		public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;

	};
}
