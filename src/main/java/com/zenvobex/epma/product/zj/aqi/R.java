package com.zenvobex.epma.product.zj.aqi;

public final class R {
    public static final class styleable {
        /**
         * Attributes that can be used with a CircleImageView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleImageView_border_color com.zenvobex.epma.product.zj.aqi:border_color}</code></td>
         * <td>Example CircleImageView attributes</td>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleImageView_border_width com.zenvobex.epma.product.zj.aqi:border_width}</code></td>
         * <td />
         * </tr>
         * </table>
         *
         * @see #CircleImageView_border_color
         * @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {0x7f010001, 0x7f010002};
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#border_color}
         * attribute's value can be found in the {@link #CircleImageView} array.
         *
         * @attr description
         */
        public static final int CircleImageView_border_color = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#border_width}
         * attribute's value can be found in the {@link #CircleImageView} array.
         *
         * @attr description
         */
        public static final int CircleImageView_border_width = 0;
        /**
         * Attributes that can be used with a CircleIndicator.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_width com.zenvobex.epma.product.zj.aqi:ci_width}</code></td>
         * <td>width of indicator circle</td>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_height com.zenvobex.epma.product.zj.aqi:ci_height}</code></td>
         * <td>height of indicator circle</td>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_margin com.zenvobex.epma.product.zj.aqi:ci_margin}</code></td>
         * <td>space between indicator circle</td>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_animator com.zenvobex.epma.product.zj.aqi:ci_animator}</code></td>
         * <td>animator resource id for indicator change animation</td>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_animator_reverse com.zenvobex.epma.product.zj.aqi:ci_animator_reverse}</code></td>
         * <td>animator resource id for indicator change animation(reverse)</td>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_drawable com.zenvobex.epma.product.zj.aqi:ci_drawable}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_drawable_unselected com.zenvobex.epma.product.zj.aqi:ci_drawable_unselected}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_orientation com.zenvobex.epma.product.zj.aqi:ci_orientation}</code></td>
         * <td>horizontal or vertical</td>
         * </tr>
         * <tr>
         * <td><code>{@link #CircleIndicator_ci_gravity com.zenvobex.epma.product.zj.aqi:ci_gravity}</code></td>
         * <td>layout_gravity</td>
         * </tr>
         * </table>
         *
         * @see #CircleIndicator_ci_animator
         * @see #CircleIndicator_ci_animator_reverse
         * @see #CircleIndicator_ci_drawable
         * @see #CircleIndicator_ci_drawable_unselected
         * @see #CircleIndicator_ci_gravity
         * @see #CircleIndicator_ci_height
         * @see #CircleIndicator_ci_margin
         * @see #CircleIndicator_ci_orientation
         * @see #CircleIndicator_ci_width
         */
        public static final int[] CircleIndicator = {0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b};
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_animator}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description
         */
        public static final int CircleIndicator_ci_animator = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_animator_reverse}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description
         */
        public static final int CircleIndicator_ci_animator_reverse = 4;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_drawable}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description
         */
        public static final int CircleIndicator_ci_drawable = 5;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_drawable_unselected}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description
         */
        public static final int CircleIndicator_ci_drawable_unselected = 6;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_gravity}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description layout_gravity
         */
        public static final int CircleIndicator_ci_gravity = 8;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_height}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description height of indicator circle
         */
        public static final int CircleIndicator_ci_height = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_margin}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description space between indicator circle
         */
        public static final int CircleIndicator_ci_margin = 2;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_orientation}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description horizontal or vertical
         */
        public static final int CircleIndicator_ci_orientation = 7;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ci_width}
         * attribute's value can be found in the {@link #CircleIndicator} array.
         *
         * @attr description width of indicator circle
         */
        public static final int CircleIndicator_ci_width = 0;
        /**
         * Attributes that can be used with a PagerSlidingTabStrip.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_indicatorColor com.zenvobex.epma.product.zj.aqi:indicatorColor}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_underlineColor com.zenvobex.epma.product.zj.aqi:underlineColor}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_dividerColor com.zenvobex.epma.product.zj.aqi:dividerColor}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_indicatorHeight com.zenvobex.epma.product.zj.aqi:indicatorHeight}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_underlineHeight com.zenvobex.epma.product.zj.aqi:underlineHeight}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_dividerPadding com.zenvobex.epma.product.zj.aqi:dividerPadding}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_tabPaddingLeftRight com.zenvobex.epma.product.zj.aqi:tabPaddingLeftRight}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_scrollOffset com.zenvobex.epma.product.zj.aqi:scrollOffset}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_tabBackground com.zenvobex.epma.product.zj.aqi:tabBackground}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_shouldExpand com.zenvobex.epma.product.zj.aqi:shouldExpand}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #PagerSlidingTabStrip_textAllCaps com.zenvobex.epma.product.zj.aqi:textAllCaps}</code></td>
         * <td />
         * </tr>
         * </table>
         *
         * @see #PagerSlidingTabStrip_dividerColor
         * @see #PagerSlidingTabStrip_dividerPadding
         * @see #PagerSlidingTabStrip_indicatorColor
         * @see #PagerSlidingTabStrip_indicatorHeight
         * @see #PagerSlidingTabStrip_scrollOffset
         * @see #PagerSlidingTabStrip_shouldExpand
         * @see #PagerSlidingTabStrip_tabBackground
         * @see #PagerSlidingTabStrip_tabPaddingLeftRight
         * @see #PagerSlidingTabStrip_textAllCaps
         * @see #PagerSlidingTabStrip_underlineColor
         * @see #PagerSlidingTabStrip_underlineHeight
         */
        public static final int[] PagerSlidingTabStrip = {0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016};
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#dividerColor}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_dividerColor = 2;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#dividerPadding}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_dividerPadding = 5;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#indicatorColor}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_indicatorColor = 0;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#indicatorHeight}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_indicatorHeight = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#scrollOffset}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_scrollOffset = 7;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#shouldExpand}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_shouldExpand = 9;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#tabBackground}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_tabBackground = 8;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#tabPaddingLeftRight}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#textAllCaps}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_textAllCaps = 10;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#underlineColor}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_underlineColor = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#underlineHeight}
         * attribute's value can be found in the {@link #PagerSlidingTabStrip} array.
         *
         * @attr description
         */
        public static final int PagerSlidingTabStrip_underlineHeight = 4;
        /**
         * Attributes that can be used with a SlidingMenu.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_mode com.zenvobex.epma.product.zj.aqi:mode}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_viewAbove com.zenvobex.epma.product.zj.aqi:viewAbove}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_viewBehind com.zenvobex.epma.product.zj.aqi:viewBehind}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_behindOffset com.zenvobex.epma.product.zj.aqi:behindOffset}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_behindWidth com.zenvobex.epma.product.zj.aqi:behindWidth}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_behindScrollScale com.zenvobex.epma.product.zj.aqi:behindScrollScale}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_touchModeAbove com.zenvobex.epma.product.zj.aqi:touchModeAbove}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_touchModeBehind com.zenvobex.epma.product.zj.aqi:touchModeBehind}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_shadowDrawable com.zenvobex.epma.product.zj.aqi:shadowDrawable}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_shadowWidth com.zenvobex.epma.product.zj.aqi:shadowWidth}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_fadeEnabled com.zenvobex.epma.product.zj.aqi:fadeEnabled}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_fadeDegree com.zenvobex.epma.product.zj.aqi:fadeDegree}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_selectorEnabled com.zenvobex.epma.product.zj.aqi:selectorEnabled}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SlidingMenu_selectorDrawable com.zenvobex.epma.product.zj.aqi:selectorDrawable}</code></td>
         * <td />
         * </tr>
         * </table>
         *
         * @see #SlidingMenu_behindOffset
         * @see #SlidingMenu_behindScrollScale
         * @see #SlidingMenu_behindWidth
         * @see #SlidingMenu_fadeDegree
         * @see #SlidingMenu_fadeEnabled
         * @see #SlidingMenu_mode
         * @see #SlidingMenu_selectorDrawable
         * @see #SlidingMenu_selectorEnabled
         * @see #SlidingMenu_shadowDrawable
         * @see #SlidingMenu_shadowWidth
         * @see #SlidingMenu_touchModeAbove
         * @see #SlidingMenu_touchModeBehind
         * @see #SlidingMenu_viewAbove
         * @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024};
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#behindOffset}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_behindOffset = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#behindScrollScale}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_behindScrollScale = 5;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#behindWidth}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_behindWidth = 4;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#fadeDegree}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_fadeDegree = 11;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#fadeEnabled}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_fadeEnabled = 10;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#mode}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_mode = 0;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#selectorDrawable}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_selectorDrawable = 13;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#selectorEnabled}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_selectorEnabled = 12;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#shadowDrawable}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_shadowDrawable = 8;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#shadowWidth}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_shadowWidth = 9;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#touchModeAbove}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_touchModeAbove = 6;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#touchModeBehind}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_touchModeBehind = 7;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#viewAbove}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_viewAbove = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#viewBehind}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         *
         * @attr description
         */
        public static final int SlidingMenu_viewBehind = 2;
        /**
         * Attributes that can be used with a SwipeBackLayout.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeBackLayout_EdgeSize com.zenvobex.epma.product.zj.aqi:EdgeSize}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeBackLayout_EdgeFlag com.zenvobex.epma.product.zj.aqi:EdgeFlag}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeBackLayout_ShadowLeft com.zenvobex.epma.product.zj.aqi:ShadowLeft}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeBackLayout_ShadowRight com.zenvobex.epma.product.zj.aqi:ShadowRight}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeBackLayout_ShadowBottom com.zenvobex.epma.product.zj.aqi:ShadowBottom}</code></td>
         * <td />
         * </tr>
         * </table>
         *
         * @see #SwipeBackLayout_EdgeFlag
         * @see #SwipeBackLayout_EdgeSize
         * @see #SwipeBackLayout_ShadowBottom
         * @see #SwipeBackLayout_ShadowLeft
         * @see #SwipeBackLayout_ShadowRight
         */
        public static final int[] SwipeBackLayout = {0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029};
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#EdgeFlag}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr description
         */
        public static final int SwipeBackLayout_EdgeFlag = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#EdgeSize}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr description
         */
        public static final int SwipeBackLayout_EdgeSize = 0;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ShadowBottom}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr description
         */
        public static final int SwipeBackLayout_ShadowBottom = 4;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ShadowLeft}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr description
         */
        public static final int SwipeBackLayout_ShadowLeft = 2;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#ShadowRight}
         * attribute's value can be found in the {@link #SwipeBackLayout} array.
         *
         * @attr description
         */
        public static final int SwipeBackLayout_ShadowRight = 3;
        /**
         * Attributes that can be used with a SwipeListView.
         * <p>
         * Includes the following attributes:
         * <p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeOpenOnLongPress com.zenvobex.epma.product.zj.aqi:swipeOpenOnLongPress}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeAnimationTime com.zenvobex.epma.product.zj.aqi:swipeAnimationTime}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeOffsetLeft com.zenvobex.epma.product.zj.aqi:swipeOffsetLeft}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeOffsetRight com.zenvobex.epma.product.zj.aqi:swipeOffsetRight}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeCloseAllItemsWhenMoveList com.zenvobex.epma.product.zj.aqi:swipeCloseAllItemsWhenMoveList}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeFrontView com.zenvobex.epma.product.zj.aqi:swipeFrontView}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeBackView com.zenvobex.epma.product.zj.aqi:swipeBackView}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeMode com.zenvobex.epma.product.zj.aqi:swipeMode}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeActionLeft com.zenvobex.epma.product.zj.aqi:swipeActionLeft}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeActionRight com.zenvobex.epma.product.zj.aqi:swipeActionRight}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeDrawableChecked com.zenvobex.epma.product.zj.aqi:swipeDrawableChecked}</code></td>
         * <td />
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeListView_swipeDrawableUnchecked com.zenvobex.epma.product.zj.aqi:swipeDrawableUnchecked}</code></td>
         * <td />
         * </tr>
         * </table>
         *
         * @see #SwipeListView_swipeActionLeft
         * @see #SwipeListView_swipeActionRight
         * @see #SwipeListView_swipeAnimationTime
         * @see #SwipeListView_swipeBackView
         * @see #SwipeListView_swipeCloseAllItemsWhenMoveList
         * @see #SwipeListView_swipeDrawableChecked
         * @see #SwipeListView_swipeDrawableUnchecked
         * @see #SwipeListView_swipeFrontView
         * @see #SwipeListView_swipeMode
         * @see #SwipeListView_swipeOffsetLeft
         * @see #SwipeListView_swipeOffsetRight
         * @see #SwipeListView_swipeOpenOnLongPress
         */
        public static final int[] SwipeListView = {0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035};
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeActionLeft}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeActionLeft = 8;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeActionRight}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeActionRight = 9;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeAnimationTime}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeAnimationTime = 1;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeBackView}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeBackView = 6;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeCloseAllItemsWhenMoveList}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeDrawableChecked}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeDrawableChecked = 10;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeDrawableUnchecked}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeDrawableUnchecked = 11;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeFrontView}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeFrontView = 5;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeMode}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeMode = 7;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeOffsetLeft}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeOffsetLeft = 2;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeOffsetRight}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeOffsetRight = 3;
        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.zenvobex.epma.product.zj.aqi.R.attr#swipeOpenOnLongPress}
         * attribute's value can be found in the {@link #SwipeListView} array.
         *
         * @attr description
         */
        public static final int SwipeListView_swipeOpenOnLongPress = 0;
    }

    public static final class xml {
        public static final int appwidget_provider = 0x7f060000;
        public static final int provider_paths = 0x7f060001;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int ButtonBar = 0x7f070002;
        public static final int ButtonBarButton = 0x7f070003;
        public static final int DialogForcast = 0x7f070004;
        public static final int FullscreenTheme = 0x7f070005;
        public static final int SplashTheme = 0x7f070006;
        public static final int dialog = 0x7f070007;
        public static final int dialog_transcutestyle = 0x7f070008;
        public static final int waitting_dialog = 0x7f070009;
    }

    public static final class string {
        public static final int action_settings = 0x7f0b0000;
        public static final int app_name = 0x7f0b0001;
        public static final int cancel = 0x7f0b0002;
        /**
         * 默认提示文件
         */
        public static final int com_default_prompt_msg = 0x7f0b0003;
        /**
         * 文件已下载
         */
        public static final int com_fileddownloaded_textview_mes = 0x7f0b0004;
        /**
         * 文件下载中
         */
        public static final int com_filedownload_textview_mes = 0x7f0b0005;
        /**
         * 文件上传中
         */
        public static final int com_fileupload_textview_mes = 0x7f0b0006;
        /**
         * 文件已上传
         */
        public static final int com_fileuploaded_textview_mes = 0x7f0b0007;
        /**
         * 网络请求发生了异常
         */
        public static final int com_http_request_exception = 0x7f0b0008;
        /**
         * 网络响应发生了异常
         */
        public static final int com_http_response_exception = 0x7f0b0009;
        /**
         * 参数异常
         */
        public static final int com_illegal_argument_exception = 0x7f0b000a;
        /**
         * url 地址异常
         */
        public static final int com_illegal_url_exception = 0x7f0b000b;
        /**
         * 图片下载失败
         */
        public static final int com_image_download_exception = 0x7f0b000c;
        /**
         * 图片文件未找到
         */
        public static final int com_image_file_not_found_exception = 0x7f0b000d;
        /**
         * json数据转换异常
         */
        public static final int com_json_parse_exception = 0x7f0b000e;
        /**
         * 网络异常
         */
        public static final int com_network_not_found_exception = 0x7f0b000f;
        /**
         * sdcard异常
         */
        public static final int com_sdcard_not_found_exception = 0x7f0b0010;
        public static final int douban = 0x7f0b0011;
        public static final int down_fail = 0x7f0b0012;
        public static final int down_sucess = 0x7f0b0013;
        public static final int dropbox = 0x7f0b0014;
        public static final int eis_batch_delete = 0x7f0b0015;
        public static final int eis_batch_upload = 0x7f0b0016;
        public static final int email = 0x7f0b0017;
        public static final int evernote = 0x7f0b0018;
        public static final int facebook = 0x7f0b0019;
        public static final int finish = 0x7f0b001a;
        public static final int flickr = 0x7f0b001b;
        public static final int footer_hint_load_normal = 0x7f0b001c;
        public static final int footer_hint_load_ready = 0x7f0b001d;
        public static final int foursquare = 0x7f0b001e;
        public static final int google_plus_client_inavailable = 0x7f0b001f;
        public static final int googleplus = 0x7f0b0020;
        public static final int header_hint_refresh_loading = 0x7f0b0021;
        public static final int header_hint_refresh_normal = 0x7f0b0022;
        public static final int header_hint_refresh_ready = 0x7f0b0023;
        public static final int header_hint_refresh_time = 0x7f0b0024;
        public static final int insert_card = 0x7f0b0025;
        public static final int instagram = 0x7f0b0026;
        public static final int instagram_client_inavailable = 0x7f0b0027;
        public static final int is_downing = 0x7f0b0028;
        public static final int kaixin = 0x7f0b0029;
        public static final int line = 0x7f0b002a;
        public static final int line_client_inavailable = 0x7f0b002b;
        public static final int linkedin = 0x7f0b002c;
        public static final int list_friends = 0x7f0b002d;
        public static final int mingdao = 0x7f0b002e;
        public static final int mingdao_share_content = 0x7f0b002f;
        public static final int multi_share = 0x7f0b0030;
        public static final int neteasemicroblog = 0x7f0b0031;
        public static final int pinterest = 0x7f0b0032;
        public static final int pinterest_client_inavailable = 0x7f0b0033;
        public static final int pull_to_refresh = 0x7f0b0034;
        public static final int qq = 0x7f0b0035;
        public static final int qq_client_inavailable = 0x7f0b0036;
        public static final int qzone = 0x7f0b0037;
        public static final int refreshing = 0x7f0b0038;
        public static final int release_to_refresh = 0x7f0b0039;
        public static final int renren = 0x7f0b003a;
        public static final int select_one_plat_at_least = 0x7f0b003b;
        public static final int shake2share = 0x7f0b003c;
        public static final int share = 0x7f0b003d;
        public static final int share_canceled = 0x7f0b003e;
        public static final int share_completed = 0x7f0b003f;
        public static final int share_failed = 0x7f0b0040;
        public static final int share_to = 0x7f0b0041;
        public static final int share_to_mingdao = 0x7f0b0042;
        public static final int share_to_qq = 0x7f0b0043;
        public static final int share_to_qzone = 0x7f0b0044;
        public static final int share_to_qzone_default = 0x7f0b0045;
        public static final int sharing = 0x7f0b0046;
        public static final int shortmessage = 0x7f0b0047;
        public static final int sinaweibo = 0x7f0b0048;
        public static final int sohumicroblog = 0x7f0b0049;
        public static final int sohusuishenkan = 0x7f0b004a;
        public static final int tencentweibo = 0x7f0b004b;
        public static final int tumblr = 0x7f0b004c;
        public static final int twitter = 0x7f0b004d;
        public static final int updating = 0x7f0b004e;
        public static final int use_login_button = 0x7f0b004f;
        public static final int vkontakte = 0x7f0b0050;
        public static final int website = 0x7f0b0051;
        public static final int wechat = 0x7f0b0052;
        public static final int wechat_client_inavailable = 0x7f0b0053;
        public static final int wechatfavorite = 0x7f0b0054;
        public static final int wechatmoments = 0x7f0b0055;
        public static final int weibo_oauth_regiseter = 0x7f0b0056;
        public static final int weibo_upload_content = 0x7f0b0057;
        public static final int yixin = 0x7f0b0058;
        public static final int yixin_client_inavailable = 0x7f0b0059;
        public static final int yixinmoments = 0x7f0b005a;
        public static final int youdao = 0x7f0b005b;
    }

    public static final class layout {
        public static final int act_air_fresh = 0x7f030000;
        public static final int act_web = 0x7f030001;
        public static final int actionbar_layout = 0x7f030002;
        public static final int activity_clean_map = 0x7f030003;
        public static final int ad = 0x7f030004;
        public static final int appwidget_provider = 0x7f030005;
        public static final int aqi_detail_child_monitor = 0x7f030006;
        public static final int aqi_detail_child_monitor_item = 0x7f030007;
        public static final int aqi_detail_content = 0x7f030008;
        public static final int aqi_detail_current_aqi = 0x7f030009;
        public static final int aqi_detail_current_factor = 0x7f03000a;
        public static final int aqi_detail_current_weather = 0x7f03000b;
        public static final int aqi_detail_forcast = 0x7f03000c;
        public static final int aqi_detail_historyline = 0x7f03000d;
        public static final int aqi_detail_scrollview = 0x7f03000e;
        public static final int aqi_detail_viewpager = 0x7f03000f;
        public static final int city_add = 0x7f030010;
        public static final int city_add_item = 0x7f030011;
        public static final int city_add_search = 0x7f030012;
        public static final int city_county_add = 0x7f030013;
        public static final int city_county_add_item_list = 0x7f030014;
        public static final int city_manager = 0x7f030015;
        public static final int city_manager_swipelist_item = 0x7f030016;
        public static final int city_search_list_item = 0x7f030017;
        public static final int com_confirm_dialog = 0x7f030018;
        public static final int com_waitting_dialog = 0x7f030019;
        public static final int com_welcome = 0x7f03001a;
        public static final int com_xscrollview_layout = 0x7f03001b;
        public static final int com_xview_footer = 0x7f03001c;
        public static final int com_xview_header = 0x7f03001d;
        public static final int content_frame_layout = 0x7f03001e;
        public static final int custom_scroll_view_header = 0x7f03001f;
        public static final int custom_scroll_view_list_footer_more = 0x7f030020;
        public static final int dialog_forcast = 0x7f030021;
        public static final int enviresearch = 0x7f030022;
        public static final int enviresearch_list_item = 0x7f030023;
        public static final int enviresearch_webview = 0x7f030024;
        public static final int fragement_fresh_air = 0x7f030025;
        public static final int gis = 0x7f030026;
        public static final int gis_info_window = 0x7f030027;
        public static final int guide_aqi = 0x7f030028;
        public static final int guide_city_manager = 0x7f030029;
        public static final int guide_rank_month = 0x7f03002a;
        public static final int item_clear_air = 0x7f03002b;
        public static final int item_clear_air_title = 0x7f03002c;
        public static final int item_list_factor = 0x7f03002d;
        public static final int item_popupwindows = 0x7f03002e;
        public static final int map_info_window = 0x7f03002f;
        public static final int map_layer = 0x7f030030;
        public static final int nav_home = 0x7f030031;
        public static final int nav_home_list_item = 0x7f030032;
        public static final int nav_menu_fragment = 0x7f030033;
        public static final int nav_menu_item = 0x7f030034;
        public static final int notification_update_app = 0x7f030035;
        public static final int partner = 0x7f030036;
        public static final int partner_item = 0x7f030037;
        public static final int portrait_image_bucket = 0x7f030038;
        public static final int portrait_image_gridview = 0x7f030039;
        public static final int portrait_image_pager = 0x7f03003a;
        public static final int portrait_item_image_bucket = 0x7f03003b;
        public static final int portrait_item_image_grid = 0x7f03003c;
        public static final int portrait_item_image_pager = 0x7f03003d;
        public static final int rank = 0x7f03003e;
        public static final int rank_item = 0x7f03003f;
        public static final int setting_about = 0x7f030040;
        public static final int setting_feedback = 0x7f030041;
        public static final int setting_forget_password = 0x7f030042;
        public static final int setting_login = 0x7f030043;
        public static final int setting_modify_input_info = 0x7f030044;
        public static final int setting_modify_password = 0x7f030045;
        public static final int setting_modify_personal_info = 0x7f030046;
        public static final int setting_qr = 0x7f030047;
        public static final int setting_register = 0x7f030048;
        public static final int sliding_menu = 0x7f030049;
        public static final int sliding_menu_frame = 0x7f03004a;
        public static final int sys_setting = 0x7f03004b;
        public static final int system_message = 0x7f03004c;
        public static final int system_message_detail = 0x7f03004d;
        public static final int system_message_list_item = 0x7f03004e;
        public static final int table_row_3_column = 0x7f03004f;
        public static final int warning_detail = 0x7f030050;
    }

    public static final class id {
        /**
         * 污染详情界面父容器
         */
        public static final int aqiDetailView_layout = 0x7f0a00bc;
        /**
         * 垂直滚动视图
         */
        public static final int aqiDetailView_scroll = 0x7f0a00bd;
        public static final int aqi_sug_aqi_image = 0x7f0a007d;
        public static final int aqi_sug_clothe_image = 0x7f0a007e;
        public static final int aqi_sug_linearlayout = 0x7f0a007c;
        public static final int aqi_sug_sport_image = 0x7f0a0080;
        public static final int aqi_sug_weather_image = 0x7f0a007f;
        public static final int aqi_sug_window_image = 0x7f0a0081;
        public static final int aqidetail_factor_co = 0x7f0a0075;
        public static final int aqidetail_factor_co_value = 0x7f0a0076;
        public static final int aqidetail_factor_no2 = 0x7f0a0069;
        public static final int aqidetail_factor_no2_mark = 0x7f0a006a;
        public static final int aqidetail_factor_no2_value = 0x7f0a006b;
        public static final int aqidetail_factor_o3 = 0x7f0a006c;
        public static final int aqidetail_factor_o3_mark = 0x7f0a006d;
        public static final int aqidetail_factor_o3_value = 0x7f0a006e;
        public static final int aqidetail_factor_pm10 = 0x7f0a0072;
        public static final int aqidetail_factor_pm10_mark = 0x7f0a0073;
        public static final int aqidetail_factor_pm10_value = 0x7f0a0074;
        public static final int aqidetail_factor_pm25 = 0x7f0a006f;
        public static final int aqidetail_factor_pm25_mark = 0x7f0a0070;
        public static final int aqidetail_factor_pm25_value = 0x7f0a0071;
        public static final int aqidetail_factor_so2 = 0x7f0a0066;
        public static final int aqidetail_factor_so2_mark = 0x7f0a0067;
        public static final int aqidetail_factor_so2_value = 0x7f0a0068;
        public static final int aqidetail_share = 0x7f0a00f7;
        public static final int auto_focus = 0x7f0a0000;
        public static final int bmapView_gis = 0x7f0a012a;
        public static final int both = 0x7f0a001f;
        public static final int bottom = 0x7f0a000f;
        public static final int btn_actionbar_left = 0x7f0a002d;
        public static final int btn_actionbar_right = 0x7f0a0033;
        public static final int btn_actionbar_share = 0x7f0a0032;
        public static final int btn_arrow_left_rank = 0x7f0a017e;
        public static final int btn_arrow_right_rank = 0x7f0a0180;
        public static final int btn_check_city_add = 0x7f0a00c2;
        public static final int btn_gis_location_gis = 0x7f0a012b;
        public static final int btn_login_setting_login = 0x7f0a019d;
        public static final int btn_logout_setting_modify_personal_info = 0x7f0a01b6;
        public static final int btn_order_rank_actionbar = 0x7f0a0037;
        public static final int btn_share_rank_actionbar = 0x7f0a0038;
        public static final int btn_start_aqi_image_gis = 0x7f0a0126;
        public static final int btn_submit_setting_forget_password = 0x7f0a0195;
        public static final int btn_submit_setting_register = 0x7f0a01bd;
        public static final int cancel_button = 0x7f0a00e4;
        public static final int center = 0x7f0a0010;
        public static final int center_horizontal = 0x7f0a0011;
        public static final int center_vertical = 0x7f0a0012;
        public static final int childsiteitem_list = 0x7f0a0055;
        public static final int choice = 0x7f0a0021;
        public static final int clean_map = 0x7f0a0043;
        public static final int clip_horizontal = 0x7f0a0013;
        public static final int clip_vertical = 0x7f0a0014;
        public static final int content = 0x7f0a00e1;
        public static final int content_container = 0x7f0a00f6;
        public static final int content_layout = 0x7f0a00e9;
        public static final int content_system_message_detail = 0x7f0a01d1;
        public static final int count = 0x7f0a016f;
        public static final int date_system_message_detail = 0x7f0a01d0;
        public static final int date_system_message_list_item = 0x7f0a01d4;
        public static final int decode = 0x7f0a0001;
        public static final int decode_failed = 0x7f0a0002;
        public static final int decode_succeeded = 0x7f0a0003;
        public static final int dismiss = 0x7f0a0022;
        public static final int divider1_city_manager = 0x7f0a00d0;
        public static final int divider2_city_manager = 0x7f0a00d4;
        public static final int divider_city_manager = 0x7f0a00dd;
        public static final int encode_failed = 0x7f0a0004;
        public static final int encode_succeeded = 0x7f0a0005;
        public static final int end = 0x7f0a0015;
        public static final int et_Input_setting_modify_input_info = 0x7f0a01a0;
        public static final int et_city_add_search = 0x7f0a00c8;
        public static final int et_email_setting_register = 0x7f0a01bb;
        public static final int et_feedback_setting_feedback = 0x7f0a0193;
        public static final int et_login_code = 0x7f0a019b;
        public static final int et_passwordRe_setting_register = 0x7f0a01ba;
        public static final int et_password_new_again_setting_modify_password = 0x7f0a01a3;
        public static final int et_password_new_setting_modify_password = 0x7f0a01a2;
        public static final int et_password_old_setting_modify_password = 0x7f0a01a1;
        public static final int et_password_setting_login = 0x7f0a0199;
        public static final int et_password_setting_register = 0x7f0a01b9;
        public static final int et_phone_num_setting_register = 0x7f0a01bc;
        public static final int et_username_setting_forget_password = 0x7f0a0194;
        public static final int et_username_setting_login = 0x7f0a0198;
        public static final int et_username_setting_register = 0x7f0a01b8;
        public static final int factor_name = 0x7f0a013f;
        public static final int factor_unit = 0x7f0a0141;
        public static final int factor_value = 0x7f0a0140;
        public static final int fill = 0x7f0a0016;
        public static final int fill_horizontal = 0x7f0a0017;
        public static final int fill_vertical = 0x7f0a0018;
        public static final int flag1_view = 0x7f0a003f;
        public static final int flag2_view = 0x7f0a0040;
        public static final int flag3_view = 0x7f0a0041;
        public static final int flag4_view = 0x7f0a0042;
        public static final int flag_layout = 0x7f0a003e;
        public static final int footer_arrow = 0x7f0a00ed;
        public static final int footer_hint_text = 0x7f0a00ec;
        public static final int footer_layout = 0x7f0a00ea;
        public static final int footer_progressbar = 0x7f0a00eb;
        public static final int framelayout_aqi_detail_viewpager = 0x7f0a00be;
        public static final int front = 0x7f0a0101;
        public static final int fullscreen = 0x7f0a001d;
        public static final int gridview = 0x7f0a0169;
        public static final int head_contentProgress = 0x7f0a00fa;
        public static final int header_arrow = 0x7f0a00f5;
        public static final int header_content = 0x7f0a00ee;
        public static final int header_content_withdate = 0x7f0a00f0;
        public static final int header_hint_text = 0x7f0a00f2;
        public static final int header_hint_time = 0x7f0a00f3;
        public static final int header_layout = 0x7f0a00e8;
        public static final int header_progressbar = 0x7f0a00f4;
        public static final int header_text_layout = 0x7f0a00f1;
        public static final int historyLine_view = 0x7f0a00bb;
        public static final int historyline_layout = 0x7f0a00ba;
        public static final int horizontal = 0x7f0a000d;
        public static final int image = 0x7f0a016c;
        public static final int image_pm25_gis = 0x7f0a0121;
        public static final int indicator = 0x7f0a0027;
        public static final int innerScrollview_historyline = 0x7f0a00b9;
        public static final int isselected = 0x7f0a016d;
        public static final int item_image_grid_text = 0x7f0a0170;
        public static final int item_popupwindows_Photo = 0x7f0a0145;
        public static final int item_popupwindows_camera = 0x7f0a0144;
        public static final int item_popupwindows_cancel = 0x7f0a0146;
        public static final int iv_1_guide_aqi = 0x7f0a0131;
        public static final int iv_1_guide_city_manager = 0x7f0a0136;
        public static final int iv_1_guide_rank_month = 0x7f0a0138;
        public static final int iv_2_guide_aqi = 0x7f0a0132;
        public static final int iv_2_guide_rank_month = 0x7f0a0139;
        public static final int iv_3_guide_aqi = 0x7f0a0133;
        public static final int iv_4_guide_aqi = 0x7f0a0134;
        public static final int iv_add = 0x7f0a0026;
        public static final int iv_appwidget_aqi = 0x7f0a0051;
        public static final int iv_appwidget_fazeforg_alert = 0x7f0a0053;
        public static final int iv_appwidget_weather = 0x7f0a004b;
        public static final int iv_aqi_level_city_manager = 0x7f0a00db;
        public static final int iv_aqi_type_aqi_detail_current_aqi = 0x7f0a0065;
        public static final int iv_aqi_type_dialog_forcast = 0x7f0a00ff;
        public static final int iv_aqilevel0_aqi_detail_forcast = 0x7f0a008a;
        public static final int iv_aqilevel1_aqi_detail_forcast = 0x7f0a008f;
        public static final int iv_aqilevel2_aqi_detail_forcast = 0x7f0a0094;
        public static final int iv_aqilevel3_aqi_detail_forcast = 0x7f0a0099;
        public static final int iv_aqilevel4_aqi_detail_forcast = 0x7f0a009e;
        public static final int iv_aqilevel5_aqi_detail_forcast = 0x7f0a00a3;
        public static final int iv_aqilevel6_aqi_detail_forcast = 0x7f0a00a8;
        public static final int iv_aqilevel7_aqi_detail_forcast = 0x7f0a00ad;
        public static final int iv_arrow_account_person_info = 0x7f0a01ac;
        public static final int iv_arrow_icon_person_info = 0x7f0a01a6;
        public static final int iv_arrow_modify_password = 0x7f0a01af;
        public static final int iv_arrow_nickname_person_info = 0x7f0a01a9;
        public static final int iv_arrow_phone_person_info = 0x7f0a01b1;
        public static final int iv_background_nav_menu = 0x7f0a015d;
        public static final int iv_check_city_add = 0x7f0a00c1;
        public static final int iv_child_aqi = 0x7f0a0059;
        public static final int iv_city_add_city_manager = 0x7f0a00ce;
        public static final int iv_close_ad = 0x7f0a0045;
        public static final int iv_current_weather_aqi_detail_current_weather = 0x7f0a0084;
        public static final int iv_email_person_info = 0x7f0a01b4;
        public static final int iv_enviresearch_isfinish = 0x7f0a0107;
        public static final int iv_enviresearch_type = 0x7f0a0104;
        public static final int iv_icon_sys_setting = 0x7f0a01c2;
        public static final int iv_iportrait_setting_modify_personal_info = 0x7f0a01a7;
        public static final int iv_item_image_pager = 0x7f0a0171;
        public static final int iv_left = 0x7f0a0024;
        public static final int iv_location_city_add = 0x7f0a00c5;
        public static final int iv_location_city_manager = 0x7f0a00d6;
        public static final int iv_nav_home_aqi_level = 0x7f0a0152;
        public static final int iv_nav_home_hazefog_alert = 0x7f0a0153;
        public static final int iv_nav_home_location_icon = 0x7f0a0150;
        public static final int iv_nav_home_weather_icon = 0x7f0a0157;
        public static final int iv_pic_ad = 0x7f0a0044;
        public static final int iv_pic_partner_item = 0x7f0a0168;
        public static final int iv_portrait_nav_menu = 0x7f0a015e;
        public static final int iv_portrait_setting_login = 0x7f0a0197;
        public static final int iv_portrait_setting_register = 0x7f0a01b7;
        public static final int iv_progressView_animation = 0x7f0a00fb;
        public static final int iv_progress_animation = 0x7f0a00ef;
        public static final int iv_selected_city_add = 0x7f0a00c7;
        public static final int iv_selected_city_county_add = 0x7f0a00cc;
        public static final int iv_selected_city_search = 0x7f0a00df;
        public static final int iv_title_islocate_actionbar = 0x7f0a002f;
        public static final int iv_title_islocate_appwidget = 0x7f0a0047;
        public static final int iv_value = 0x7f0a0188;
        public static final int iv_warning_aqi_detail_current_aqi = 0x7f0a0061;
        public static final int iv_weather0_aqi_detail_forcast = 0x7f0a008b;
        public static final int iv_weather1_aqi_detail_forcast = 0x7f0a0090;
        public static final int iv_weather2_aqi_detail_forcast = 0x7f0a0095;
        public static final int iv_weather3_aqi_detail_forcast = 0x7f0a009a;
        public static final int iv_weather4_aqi_detail_forcast = 0x7f0a009f;
        public static final int iv_weather5_aqi_detail_forcast = 0x7f0a00a4;
        public static final int iv_weather6_aqi_detail_forcast = 0x7f0a00a9;
        public static final int iv_weather7_aqi_detail_forcast = 0x7f0a00ae;
        public static final int iv_weather_city_manager = 0x7f0a00d8;
        public static final int launch_product_query = 0x7f0a0006;
        public static final int layout1_aqi_detail_forcast = 0x7f0a0088;
        public static final int layout2_aqi_detail_forcast = 0x7f0a008d;
        public static final int layout3_aqi_detail_forcast = 0x7f0a0092;
        public static final int layout4_aqi_detail_forcast = 0x7f0a0097;
        public static final int layout5_aqi_detail_forcast = 0x7f0a009c;
        public static final int layout6_aqi_detail_forcast = 0x7f0a00a1;
        public static final int layout7_aqi_detail_forcast = 0x7f0a00a6;
        public static final int layout8_aqi_detail_forcast = 0x7f0a00ab;
        public static final int layout_about_sys_setting = 0x7f0a01cc;
        public static final int layout_account_setting_modify_personal_info = 0x7f0a01ab;
        public static final int layout_account_sys_setting = 0x7f0a01c1;
        public static final int layout_acount_info_sys_setting = 0x7f0a01c4;
        public static final int layout_acountinfo_setting_modify_personal_info = 0x7f0a01a4;
        public static final int layout_ad_aqi_detail_table = 0x7f0a005c;
        public static final int layout_appwidget_aqi = 0x7f0a0050;
        public static final int layout_aqi_detail_current_aqi = 0x7f0a005e;
        public static final int layout_aqi_gis_info_window = 0x7f0a012c;
        public static final int layout_aqimap_gis = 0x7f0a0129;
        public static final int layout_city_manager_sys_setting = 0x7f0a00cd;
        public static final int layout_code_setting_about = 0x7f0a018e;
        public static final int layout_column_1 = 0x7f0a01d5;
        public static final int layout_column_2 = 0x7f0a01d6;
        public static final int layout_column_3 = 0x7f0a01d7;
        public static final int layout_current_aqi_detail_table = 0x7f0a005d;
        public static final int layout_detail_content_aqi_detail_table = 0x7f0a005b;
        public static final int layout_email_setting_modify_personal_info = 0x7f0a01b3;
        public static final int layout_feedback_setting_about = 0x7f0a0191;
        public static final int layout_guide_aqi = 0x7f0a0130;
        public static final int layout_guide_city_manager = 0x7f0a0135;
        public static final int layout_guide_rank_month = 0x7f0a0137;
        public static final int layout_look_map_aqi_detail_child_monitor = 0x7f0a0054;
        public static final int layout_modify_password_setting_modify_personal_info = 0x7f0a01ae;
        public static final int layout_nickname_setting_modify_personal_info = 0x7f0a01a8;
        public static final int layout_noraml_action_bar = 0x7f0a002e;
        public static final int layout_o3_historyline_aqidetail = 0x7f0a00b4;
        public static final int layout_phone_my_modify_personal_info = 0x7f0a01b0;
        public static final int layout_pm25_historyline_aqidetail = 0x7f0a00b1;
        public static final int layout_pm25_image_gis = 0x7f0a0123;
        public static final int layout_pop_bg = 0x7f0a0142;
        public static final int layout_portrait_setting_modify_personal_info = 0x7f0a01a5;
        public static final int layout_qr_setting_about = 0x7f0a018f;
        public static final int layout_rank_action_bar = 0x7f0a0034;
        public static final int layout_rank_option_o3 = 0x7f0a017b;
        public static final int layout_rank_option_pm25 = 0x7f0a0178;
        public static final int layout_setting_login = 0x7f0a0196;
        public static final int layout_space_distribute_gis = 0x7f0a0120;
        public static final int layout_system_message_list_item = 0x7f0a01d2;
        public static final int layout_updaate_setting_about = 0x7f0a018c;
        public static final int layout_view_my_center = 0x7f0a01c0;
        public static final int left = 0x7f0a0019;
        public static final int linear_code = 0x7f0a019a;
        public static final int linear_enviresearch_list_item = 0x7f0a0102;
        public static final int linear_nav_home_list_item = 0x7f0a014f;
        public static final int listview_city_add_search = 0x7f0a00c9;
        public static final int listview_enviresearch = 0x7f0a0100;
        public static final int listview_nav_home = 0x7f0a014e;
        public static final int listview_partner = 0x7f0a0167;
        public static final int listview_rank = 0x7f0a0183;
        public static final int listview_system_message = 0x7f0a01ce;
        public static final int ll_nav_o = 0x7f0a013c;
        public static final int ll_o3 = 0x7f0a013d;
        public static final int ll_pm25 = 0x7f0a013e;
        public static final int ll_popup = 0x7f0a0143;
        public static final int load_more = 0x7f0a00fd;
        public static final int loadingImageView = 0x7f0a00e5;
        public static final int loadingTextView = 0x7f0a00e6;
        public static final int loading_item_image_pager = 0x7f0a0172;
        public static final int lv = 0x7f0a011f;
        public static final int lv_city_county_add = 0x7f0a00ca;
        public static final int margin = 0x7f0a001e;
        public static final int menu2_view = 0x7f0a003a;
        public static final int menu3_view = 0x7f0a003b;
        public static final int menu4_view = 0x7f0a003c;
        public static final int menu5_view = 0x7f0a003d;
        public static final int menu_frame = 0x7f0a01bf;
        public static final int msg_textview = 0x7f0a00e2;
        public static final int name = 0x7f0a016e;
        public static final int nav_home_aqi_mark = 0x7f0a0155;
        public static final int nav_home_rang_mark = 0x7f0a0156;
        public static final int nav_menu_item_icon = 0x7f0a0161;
        public static final int nav_menu_item_name = 0x7f0a0162;
        public static final int nav_menu_listview = 0x7f0a0160;
        public static final int none = 0x7f0a0020;
        public static final int notificationImage = 0x7f0a0163;
        public static final int notificationPercent = 0x7f0a0165;
        public static final int notificationProgress = 0x7f0a0166;
        public static final int notificationTitle = 0x7f0a0164;
        public static final int ok_button = 0x7f0a00e3;
        public static final int pager = 0x7f0a016b;
        public static final int pb_loading = 0x7f0a002b;
        public static final int play_progress_seek = 0x7f0a0128;
        public static final int pull_to_refresh_progress = 0x7f0a00fc;
        public static final int quit = 0x7f0a0007;
        public static final int restart_preview = 0x7f0a0008;
        public static final int return_scan_result = 0x7f0a0009;
        public static final int reveal = 0x7f0a0023;
        public static final int right = 0x7f0a001a;
        public static final int rl_air = 0x7f0a010c;
        public static final int rl_nav_o = 0x7f0a010e;
        public static final int rl_o3 = 0x7f0a0112;
        public static final int rl_pm25 = 0x7f0a0116;
        public static final int rl_temperature = 0x7f0a011a;
        public static final int scroll_view_city_add = 0x7f0a00c3;
        public static final int search_book_contents_failed = 0x7f0a000a;
        public static final int search_book_contents_succeeded = 0x7f0a000b;
        public static final int selected_view = 0x7f0a000c;
        public static final int slidingmenumain = 0x7f0a01be;
        public static final int start = 0x7f0a001b;
        public static final int swipeLayout = 0x7f0a0108;
        public static final int swipeListback = 0x7f0a00d2;
        public static final int swipeListfront = 0x7f0a00d3;
        public static final int swipelist_city_manager = 0x7f0a00d1;
        public static final int switch_ad_center_sys_setting = 0x7f0a01cb;
        public static final int switch_info_center_sys_setting = 0x7f0a01ca;
        public static final int switch_locate_sys_setting = 0x7f0a01c8;
        public static final int table_layout_city_add = 0x7f0a00c4;
        public static final int title_system_message_detail = 0x7f0a01cf;
        public static final int title_system_message_list_item = 0x7f0a01d3;
        public static final int title_textview = 0x7f0a00e0;
        public static final int top = 0x7f0a001c;
        public static final int top_layout = 0x7f0a0039;
        public static final int tv_about_sys_setting = 0x7f0a01cd;
        public static final int tv_air_level = 0x7f0a010d;
        public static final int tv_appwidget_aqi_value = 0x7f0a0052;
        public static final int tv_appwidget_cityname = 0x7f0a0048;
        public static final int tv_appwidget_degree_mark = 0x7f0a0049;
        public static final int tv_appwidget_o3 = 0x7f0a004f;
        public static final int tv_appwidget_pm10 = 0x7f0a004e;
        public static final int tv_appwidget_pm25 = 0x7f0a004d;
        public static final int tv_appwidget_temp = 0x7f0a004a;
        public static final int tv_appwidget_update_time = 0x7f0a004c;
        public static final int tv_aqi_aqi_detail_current_aqi = 0x7f0a0062;
        public static final int tv_aqi_historyline_aqidetail = 0x7f0a00b0;
        public static final int tv_aqi_image_gis = 0x7f0a0122;
        public static final int tv_aqi_value_city_manager = 0x7f0a00dc;
        public static final int tv_aqilimit_aqi_detail_current_aqi = 0x7f0a0064;
        public static final int tv_aqimark_aqi_detail_current_aqi = 0x7f0a0063;
        public static final int tv_aqitype_share = 0x7f0a00f8;
        public static final int tv_aqivalue_share = 0x7f0a00f9;
        public static final int tv_chiefPollutants = 0x7f0a0057;
        public static final int tv_chiefPollutants2 = 0x7f0a0186;
        public static final int tv_chiefPollutants_mark = 0x7f0a0058;
        public static final int tv_chiefPollutants_mark2 = 0x7f0a0187;
        public static final int tv_chiefpollutants_2_aqidetail_factor = 0x7f0a0079;
        public static final int tv_chiefpollutants_2_aqidetail_factor_mark = 0x7f0a007a;
        public static final int tv_chiefpollutants_aqidetail_factor = 0x7f0a0077;
        public static final int tv_chiefpollutants_aqidetail_factor_mark = 0x7f0a0078;
        public static final int tv_chiefpollutants_headline_rank = 0x7f0a0181;
        public static final int tv_child_aqi = 0x7f0a005a;
        public static final int tv_child_name = 0x7f0a0056;
        public static final int tv_city = 0x7f0a0185;
        public static final int tv_city_manager_sys_setting = 0x7f0a01c7;
        public static final int tv_city_name_city_search = 0x7f0a00de;
        public static final int tv_cityadd_city_manager = 0x7f0a00cf;
        public static final int tv_cityname_city_county_add = 0x7f0a00cb;
        public static final int tv_cityname_city_manager = 0x7f0a00d7;
        public static final int tv_current_date_aqi_detail_current_aqi = 0x7f0a005f;
        public static final int tv_current_temp_aqi_detail_current_weather = 0x7f0a0082;
        public static final int tv_current_weather_aqi_detail_current_weather = 0x7f0a0085;
        public static final int tv_date = 0x7f0a0109;
        public static final int tv_date0_aqi_detail_forcast = 0x7f0a0089;
        public static final int tv_date1_aqi_detail_forcast = 0x7f0a008e;
        public static final int tv_date2_aqi_detail_forcast = 0x7f0a0093;
        public static final int tv_date3_aqi_detail_forcast = 0x7f0a0098;
        public static final int tv_date4_aqi_detail_forcast = 0x7f0a009d;
        public static final int tv_date5_aqi_detail_forcast = 0x7f0a00a2;
        public static final int tv_date6_aqi_detail_forcast = 0x7f0a00a7;
        public static final int tv_date7_aqi_detail_forcast = 0x7f0a00ac;
        public static final int tv_date_dialog_forcast = 0x7f0a00fe;
        public static final int tv_day = 0x7f0a002a;
        public static final int tv_days_historyline_aqidetail = 0x7f0a00b8;
        public static final int tv_delete_city_manager = 0x7f0a00d5;
        public static final int tv_detail_warning = 0x7f0a01d9;
        public static final int tv_email_setting_modify_personal_info = 0x7f0a01b5;
        public static final int tv_enviresearch_date = 0x7f0a0105;
        public static final int tv_enviresearch_isfinish = 0x7f0a0106;
        public static final int tv_enviresearch_name = 0x7f0a0103;
        public static final int tv_feedback_setting_about = 0x7f0a0192;
        public static final int tv_forget_password_setting_login = 0x7f0a019e;
        public static final int tv_hour = 0x7f0a0029;
        public static final int tv_hours_historyline_aqidetail = 0x7f0a00b7;
        public static final int tv_index_headline_rank = 0x7f0a0182;
        public static final int tv_info_center_sys_setting = 0x7f0a01c9;
        public static final int tv_level = 0x7f0a013b;
        public static final int tv_loc = 0x7f0a010b;
        public static final int tv_login_code = 0x7f0a019c;
        public static final int tv_login_sys_setting = 0x7f0a01c3;
        public static final int tv_map = 0x7f0a011e;
        public static final int tv_mark_aqi_detail_current_weather = 0x7f0a0083;
        public static final int tv_mark_city_manager = 0x7f0a00da;
        public static final int tv_name = 0x7f0a0147;
        public static final int tv_name_city_add = 0x7f0a00c6;
        public static final int tv_name_gis_info_window = 0x7f0a012f;
        public static final int tv_nav_home_aqi_index = 0x7f0a0154;
        public static final int tv_nav_home_city_name = 0x7f0a0151;
        public static final int tv_nav_home_weather_description = 0x7f0a0158;
        public static final int tv_nav_home_weather_temp = 0x7f0a0159;
        public static final int tv_nav_home_weather_update_time = 0x7f0a015c;
        public static final int tv_nav_home_weather_wind = 0x7f0a015a;
        public static final int tv_nav_home_weather_wind_level = 0x7f0a015b;
        public static final int tv_nav_o = 0x7f0a010f;
        public static final int tv_nav_o_name = 0x7f0a0110;
        public static final int tv_nav_o_unit = 0x7f0a0111;
        public static final int tv_nick_name_sys_setting = 0x7f0a01c5;
        public static final int tv_nickname_setting_modify_personal_info = 0x7f0a01aa;
        public static final int tv_num = 0x7f0a014d;
        public static final int tv_o3 = 0x7f0a0113;
        public static final int tv_o3_historyline_aqidetail = 0x7f0a00b5;
        public static final int tv_o3_historyline_aqidetail_mark = 0x7f0a00b6;
        public static final int tv_o3_name = 0x7f0a0114;
        public static final int tv_o3_unit = 0x7f0a0115;
        public static final int tv_phone_setting_modify_personal_info = 0x7f0a01b2;
        public static final int tv_pm25 = 0x7f0a0117;
        public static final int tv_pm25_historyline_aqidetail = 0x7f0a00b2;
        public static final int tv_pm25_historyline_aqidetail_mark = 0x7f0a00b3;
        public static final int tv_pm25_image_gis = 0x7f0a0124;
        public static final int tv_pm25_mark_image_gis = 0x7f0a0125;
        public static final int tv_pm25_name = 0x7f0a0118;
        public static final int tv_progress_item_image_pager = 0x7f0a0173;
        public static final int tv_province = 0x7f0a018a;
        public static final int tv_publish_date_aqi_detail_current_aqi = 0x7f0a0060;
        public static final int tv_publish_time_warning = 0x7f0a01d8;
        public static final int tv_qg_rank_actionbar = 0x7f0a0036;
        public static final int tv_qr_setting_about = 0x7f0a0190;
        public static final int tv_rank = 0x7f0a0184;
        public static final int tv_rank_option_aqi = 0x7f0a0177;
        public static final int tv_rank_option_day = 0x7f0a0175;
        public static final int tv_rank_option_hour = 0x7f0a0174;
        public static final int tv_rank_option_month = 0x7f0a0176;
        public static final int tv_rank_option_o3 = 0x7f0a017c;
        public static final int tv_rank_option_o3_mark = 0x7f0a017d;
        public static final int tv_rank_option_pm25 = 0x7f0a0179;
        public static final int tv_rank_option_pm25_mark = 0x7f0a017a;
        public static final int tv_register_setting_login = 0x7f0a019f;
        public static final int tv_score_sys_setting = 0x7f0a01c6;
        public static final int tv_site = 0x7f0a013a;
        public static final int tv_suggest_aqi_detail_factor = 0x7f0a007b;
        public static final int tv_temp0_aqi_detail_forcast = 0x7f0a008c;
        public static final int tv_temp1_aqi_detail_forcast = 0x7f0a0091;
        public static final int tv_temp2_aqi_detail_forcast = 0x7f0a0096;
        public static final int tv_temp3_aqi_detail_forcast = 0x7f0a009b;
        public static final int tv_temp4_aqi_detail_forcast = 0x7f0a00a0;
        public static final int tv_temp5_aqi_detail_forcast = 0x7f0a00a5;
        public static final int tv_temp6_aqi_detail_forcast = 0x7f0a00aa;
        public static final int tv_temp7_aqi_detail_forcast = 0x7f0a00af;
        public static final int tv_temp_aqi_detail_current_weather = 0x7f0a0086;
        public static final int tv_temp_city_manager = 0x7f0a00d9;
        public static final int tv_temperature = 0x7f0a011b;
        public static final int tv_temperature_name = 0x7f0a011c;
        public static final int tv_time = 0x7f0a0148;
        public static final int tv_time_aqi_image_gis = 0x7f0a0127;
        public static final int tv_title = 0x7f0a0025;
        public static final int tv_title_actionbar = 0x7f0a0030;
        public static final int tv_title_rank = 0x7f0a017f;
        public static final int tv_tv_pm25_unit = 0x7f0a0119;
        public static final int tv_type_gis_info_window = 0x7f0a012e;
        public static final int tv_update_date = 0x7f0a010a;
        public static final int tv_update_setting_about = 0x7f0a018d;
        public static final int tv_username_nav_menu = 0x7f0a015f;
        public static final int tv_username_setting_modify_personal_info = 0x7f0a01ad;
        public static final int tv_value = 0x7f0a0189;
        public static final int tv_value_fresh = 0x7f0a0149;
        public static final int tv_value_fylz = 0x7f0a014a;
        public static final int tv_value_gis_info_window = 0x7f0a012d;
        public static final int tv_value_o3 = 0x7f0a014c;
        public static final int tv_value_pm = 0x7f0a014b;
        public static final int tv_version_com_welcome = 0x7f0a00e7;
        public static final int tv_version_setting_about = 0x7f0a018b;
        public static final int tv_weather = 0x7f0a011d;
        public static final int tv_wind_aqi_detail_current_weather = 0x7f0a0087;
        public static final int tv_zj_rank_actionbar = 0x7f0a0035;
        public static final int usericon = 0x7f0a016a;
        public static final int vertical = 0x7f0a000e;
        public static final int viewGroup_aqi_detail_viewpager = 0x7f0a00c0;
        public static final int viewgroup_actionbar = 0x7f0a0031;
        public static final int viewpager = 0x7f0a0028;
        public static final int viewpager_aqi_detail_viewpager = 0x7f0a00bf;
        public static final int webview = 0x7f0a002c;
        public static final int widget_content_bg = 0x7f0a0046;
    }

    public static final class drawable {
        public static final int actionbar_islocate = 0x7f020000;
        public static final int air_gis_1 = 0x7f020001;
        public static final int air_gis_2 = 0x7f020002;
        public static final int air_gis_3 = 0x7f020003;
        public static final int air_gis_4 = 0x7f020004;
        public static final int air_gis_img = 0x7f020005;
        public static final int animation_progress_finish = 0x7f020006;
        public static final int animation_progress_loading = 0x7f020007;
        public static final int aqi_child_monitor_type_0 = 0x7f020008;
        public static final int aqi_child_monitor_type_1 = 0x7f020009;
        public static final int aqi_child_monitor_type_2 = 0x7f02000a;
        public static final int aqi_child_monitor_type_3 = 0x7f02000b;
        public static final int aqi_child_monitor_type_4 = 0x7f02000c;
        public static final int aqi_child_monitor_type_5 = 0x7f02000d;
        public static final int aqi_child_monitor_type_6 = 0x7f02000e;
        public static final int aqi_child_monitor_type_7 = 0x7f02000f;
        public static final int aqi_detail_fazefog_alert_1 = 0x7f020010;
        public static final int aqi_detail_fazefog_alert_2 = 0x7f020011;
        public static final int aqi_detail_fazefog_alert_3 = 0x7f020012;
        public static final int aqi_detail_fazefog_alert_4 = 0x7f020013;
        public static final int aqi_gis_0 = 0x7f020014;
        public static final int aqi_gis_1 = 0x7f020015;
        public static final int aqi_gis_2 = 0x7f020016;
        public static final int aqi_gis_3 = 0x7f020017;
        public static final int aqi_gis_4 = 0x7f020018;
        public static final int aqi_gis_5 = 0x7f020019;
        public static final int aqi_gis_6 = 0x7f02001a;
        public static final int aqi_sug_aqi1 = 0x7f02001b;
        public static final int aqi_sug_aqi2 = 0x7f02001c;
        public static final int aqi_sug_clothe1 = 0x7f02001d;
        public static final int aqi_sug_clothe2 = 0x7f02001e;
        public static final int aqi_sug_clothe3 = 0x7f02001f;
        public static final int aqi_sug_sport1 = 0x7f020020;
        public static final int aqi_sug_sport2 = 0x7f020021;
        public static final int aqi_sug_weather1 = 0x7f020022;
        public static final int aqi_sug_weather2 = 0x7f020023;
        public static final int aqi_sug_window1 = 0x7f020024;
        public static final int aqi_sug_window2 = 0x7f020025;
        public static final int aqidetail_background_1 = 0x7f020026;
        public static final int aqidetail_background_2 = 0x7f020027;
        public static final int aqidetail_background_3 = 0x7f020028;
        public static final int aqidetail_background_4 = 0x7f020029;
        public static final int aqidetail_background_5 = 0x7f02002a;
        public static final int aqidetail_background_6 = 0x7f02002b;
        public static final int aqidetail_background_7 = 0x7f02002c;
        public static final int aqidetail_background_night_1 = 0x7f02002d;
        public static final int aqidetail_background_night_2 = 0x7f02002e;
        public static final int aqidetail_background_night_3 = 0x7f02002f;
        public static final int aqidetail_background_night_4 = 0x7f020030;
        public static final int aqidetail_background_night_5 = 0x7f020031;
        public static final int aqidetail_background_night_6 = 0x7f020032;
        public static final int aqidetail_background_night_snow = 0x7f020033;
        public static final int aqidetail_background_night_thounder = 0x7f020034;
        public static final int aqidetail_background_rain_1 = 0x7f020035;
        public static final int aqidetail_background_rain_2 = 0x7f020036;
        public static final int aqidetail_background_rain_night_1 = 0x7f020037;
        public static final int aqidetail_background_rain_night_2 = 0x7f020038;
        public static final int aqidetail_background_snow = 0x7f020039;
        public static final int aqidetail_current_weather_cloudy = 0x7f02003a;
        public static final int aqidetail_current_weather_cloudy_night = 0x7f02003b;
        public static final int aqidetail_current_weather_fine = 0x7f02003c;
        public static final int aqidetail_current_weather_fine_night = 0x7f02003d;
        public static final int aqidetail_current_weather_forg = 0x7f02003e;
        public static final int aqidetail_current_weather_overcast = 0x7f02003f;
        public static final int aqidetail_current_weather_rain = 0x7f020040;
        public static final int aqidetail_current_weather_snow = 0x7f020041;
        public static final int aqidetail_current_weather_thounder = 0x7f020042;
        public static final int aqidetail_forcast_aqi_level_0 = 0x7f020043;
        public static final int aqidetail_forcast_aqi_level_1 = 0x7f020044;
        public static final int aqidetail_forcast_aqi_level_2 = 0x7f020045;
        public static final int aqidetail_forcast_aqi_level_3 = 0x7f020046;
        public static final int aqidetail_forcast_aqi_level_4 = 0x7f020047;
        public static final int aqidetail_forcast_aqi_level_5 = 0x7f020048;
        public static final int aqidetail_forcast_aqi_level_6 = 0x7f020049;
        public static final int aqidetail_forcast_weather_cloudy = 0x7f02004a;
        public static final int aqidetail_forcast_weather_cloudy_selected = 0x7f02004b;
        public static final int aqidetail_forcast_weather_fine = 0x7f02004c;
        public static final int aqidetail_forcast_weather_fine_selected = 0x7f02004d;
        public static final int aqidetail_forcast_weather_forg = 0x7f02004e;
        public static final int aqidetail_forcast_weather_forg_selected = 0x7f02004f;
        public static final int aqidetail_forcast_weather_overcast = 0x7f020050;
        public static final int aqidetail_forcast_weather_overcast_selected = 0x7f020051;
        public static final int aqidetail_forcast_weather_rain = 0x7f020052;
        public static final int aqidetail_forcast_weather_rain_selected = 0x7f020053;
        public static final int aqidetail_forcast_weather_snow = 0x7f020054;
        public static final int aqidetail_forcast_weather_snow_selected = 0x7f020055;
        public static final int aqidetail_forcast_weather_thounder = 0x7f020056;
        public static final int aqidetail_forcast_weather_thounder_selected = 0x7f020057;
        public static final int arrow_down = 0x7f020058;
        public static final int arrow_left = 0x7f020059;
        public static final int arrow_leftfanhui = 0x7f02005a;
        public static final int arrow_right = 0x7f02005b;
        public static final int arrow_right_list_item = 0x7f02005c;
        public static final int arrow_up = 0x7f02005d;
        public static final int auth_follow_cb_chd = 0x7f02005e;
        public static final int auth_follow_cb_unc = 0x7f02005f;
        public static final int auth_title_back = 0x7f020060;
        public static final int bg_guide_aqi = 0x7f020061;
        public static final int bg_pop_btn = 0x7f020062;
        public static final int bgd_relatly_line = 0x7f020063;
        public static final int black_radius = 0x7f020064;
        public static final int border_fragment = 0x7f020065;
        public static final int border_gis = 0x7f020066;
        public static final int border_gis_value0 = 0x7f020067;
        public static final int border_gis_value1 = 0x7f020068;
        public static final int border_gis_value2 = 0x7f020069;
        public static final int border_gis_value3 = 0x7f02006a;
        public static final int border_gis_value4 = 0x7f02006b;
        public static final int border_gis_value5 = 0x7f02006c;
        public static final int border_gis_value6 = 0x7f02006d;
        public static final int border_pop_btn_selected = 0x7f02006e;
        public static final int border_pop_btn_unselected = 0x7f02006f;
        public static final int btn_action_bar_close = 0x7f020070;
        public static final int btn_action_bar_close_select = 0x7f020071;
        public static final int btn_back_nor = 0x7f020072;
        public static final int btn_cancel_back = 0x7f020073;
        public static final int btn_check_city_add = 0x7f020074;
        public static final int btn_city_add = 0x7f020075;
        public static final int btn_city_add_search = 0x7f020076;
        public static final int btn_location_gis = 0x7f020077;
        public static final int btn_login = 0x7f020078;
        public static final int btn_login_n = 0x7f020079;
        public static final int btn_login_p = 0x7f02007a;
        public static final int btn_nav_menu = 0x7f02007b;
        public static final int btn_order_down = 0x7f02007c;
        public static final int btn_order_up = 0x7f02007d;
        public static final int btn_photo_pick = 0x7f02007e;
        public static final int btn_send = 0x7f02007f;
        public static final int btn_share = 0x7f020080;
        public static final int city_add = 0x7f020081;
        public static final int city_add_search = 0x7f020082;
        public static final int city_add_search_selected = 0x7f020083;
        public static final int city_add_selected = 0x7f020084;
        public static final int city_add_top = 0x7f020085;
        public static final int city_location = 0x7f020086;
        public static final int city_manager_add = 0x7f020087;
        public static final int city_selected = 0x7f020088;
        public static final int citydetail_current_nonet = 0x7f020089;
        public static final int clean_air = 0x7f02008a;
        public static final int clear_air_normal = 0x7f02008b;
        public static final int com_start_bg = 0x7f02008c;
        public static final int com_toast = 0x7f02008d;
        public static final int com_waitting = 0x7f02008e;
        public static final int com_waitting_bg = 0x7f02008f;
        public static final int custom_scroll_view_arrow = 0x7f020090;
        public static final int custom_scroll_view_progressbar_bg = 0x7f020091;
        public static final int edittext_back = 0x7f020092;
        public static final int enviresearch_background_0 = 0x7f020093;
        public static final int enviresearch_background_1 = 0x7f020094;
        public static final int enviresearch_background_2 = 0x7f020095;
        public static final int enviresearch_background_3 = 0x7f020096;
        public static final int enviresearch_status_1 = 0x7f020097;
        public static final int enviresearch_status_2 = 0x7f020098;
        public static final int enviresearch_status_3 = 0x7f020099;
        public static final int feedback_send = 0x7f02009a;
        public static final int feedback_send_selected = 0x7f02009b;
        public static final int forcast_bg_white = 0x7f02009c;
        public static final int gis_pause = 0x7f02009d;
        public static final int gis_start = 0x7f02009e;
        public static final int go_to_map = 0x7f02009f;
        public static final int go_to_map_detail = 0x7f0200a0;
        public static final int gray_point = 0x7f0200a1;
        public static final int guide_bg = 0x7f0200a2;
        public static final int guide_city_manager_delete = 0x7f0200a3;
        public static final int guide_home_add_city = 0x7f0200a4;
        public static final int guide_home_menu = 0x7f0200a5;
        public static final int guide_home_pull_up = 0x7f0200a6;
        public static final int guide_home_slide = 0x7f0200a7;
        public static final int guide_rank_month_left = 0x7f0200a8;
        public static final int guide_rank_month_right = 0x7f0200a9;
        public static final int ic_launcher = 0x7f0200aa;
        public static final int icon48 = 0x7f0200ab;
        public static final int icon_addpic_focused = 0x7f0200ac;
        public static final int icon_addpic_unfocused = 0x7f0200ad;
        public static final int icon_data_select = 0x7f0200ae;
        public static final int icon_geo = 0x7f0200af;
        public static final int icon_geonormal = 0x7f0200b0;
        public static final int icon_progress_loading_1 = 0x7f0200b1;
        public static final int icon_progress_loading_2 = 0x7f0200b2;
        public static final int icon_progress_loading_3 = 0x7f0200b3;
        public static final int icon_progress_loading_4 = 0x7f0200b4;
        public static final int img_cancel = 0x7f0200b5;
        public static final int infowindow_top = 0x7f0200b6;
        public static final int infowindow_triangle = 0x7f0200b7;
        public static final int input = 0x7f0200b8;
        public static final int left_back = 0x7f0200b9;
        public static final int left_back_selected = 0x7f0200ba;
        public static final int location_city_add = 0x7f0200bb;
        public static final int location_city_manager = 0x7f0200bc;
        public static final int location_gis = 0x7f0200bd;
        public static final int location_gis_selected = 0x7f0200be;
        public static final int location_icon = 0x7f0200bf;
        public static final int logo_qq = 0x7f0200c0;
        public static final int logo_sinaweibo = 0x7f0200c1;
        public static final int logo_wechat = 0x7f0200c2;
        public static final int logo_wechatmoments = 0x7f0200c3;
        public static final int nav_home_aqi_level_1 = 0x7f0200c4;
        public static final int nav_home_aqi_level_2 = 0x7f0200c5;
        public static final int nav_home_aqi_level_3 = 0x7f0200c6;
        public static final int nav_home_aqi_level_4 = 0x7f0200c7;
        public static final int nav_home_aqi_level_5 = 0x7f0200c8;
        public static final int nav_home_aqi_level_6 = 0x7f0200c9;
        public static final int nav_home_city_background_white = 0x7f0200ca;
        public static final int nav_home_fazefog_alert_1 = 0x7f0200cb;
        public static final int nav_home_fazefog_alert_2 = 0x7f0200cc;
        public static final int nav_home_fazefog_alert_3 = 0x7f0200cd;
        public static final int nav_home_location = 0x7f0200ce;
        public static final int nav_home_weather_1 = 0x7f0200cf;
        public static final int nav_menu = 0x7f0200d0;
        public static final int nav_menu_apprecommand = 0x7f0200d1;
        public static final int nav_menu_aqimap = 0x7f0200d2;
        public static final int nav_menu_aqirank = 0x7f0200d3;
        public static final int nav_menu_fresh = 0x7f0200d4;
        public static final int nav_menu_gasgis = 0x7f0200d5;
        public static final int nav_menu_home = 0x7f0200d6;
        public static final int nav_menu_reseacher = 0x7f0200d7;
        public static final int nav_menu_selected = 0x7f0200d8;
        public static final int nav_menu_sysinfo = 0x7f0200d9;
        public static final int nav_menu_syssetting = 0x7f0200da;
        public static final int nav_portrait_background_default = 0x7f0200db;
        public static final int order_down = 0x7f0200dc;
        public static final int order_down_selected = 0x7f0200dd;
        public static final int order_up = 0x7f0200de;
        public static final int order_up_selected = 0x7f0200df;
        public static final int page_indicator = 0x7f0200e0;
        public static final int page_indicator_focused = 0x7f0200e1;
        public static final int pause_gis = 0x7f0200e2;
        public static final int photo_pick = 0x7f0200e3;
        public static final int photo_pick_disable = 0x7f0200e4;
        public static final int photo_pick_selected = 0x7f0200e5;
        public static final int pin = 0x7f0200e6;
        public static final int play_default = 0x7f0200e7;
        public static final int portrait = 0x7f0200e8;
        public static final int progress_bar_states = 0x7f0200e9;
        public static final int qr = 0x7f0200ea;
        public static final int radius_black = 0x7f0200eb;
        public static final int radius_grey = 0x7f0200ec;
        public static final int rank_arrow_left_0 = 0x7f0200ed;
        public static final int rank_arrow_left_1 = 0x7f0200ee;
        public static final int rank_arrow_left_disable = 0x7f0200ef;
        public static final int rank_arrow_left_enable = 0x7f0200f0;
        public static final int rank_arrow_right_0 = 0x7f0200f1;
        public static final int rank_arrow_right_1 = 0x7f0200f2;
        public static final int rank_arrow_right_disable = 0x7f0200f3;
        public static final int rank_arrow_right_enable = 0x7f0200f4;
        public static final int save = 0x7f0200f5;
        public static final int selector = 0x7f0200f6;
        public static final int selector_city_add = 0x7f0200f7;
        public static final int setting_about_background = 0x7f0200f8;
        public static final int shadow = 0x7f0200f9;
        public static final int shape_loc_bg = 0x7f0200fa;
        public static final int share = 0x7f0200fb;
        public static final int share_selected = 0x7f0200fc;
        public static final int share_vp_back = 0x7f0200fd;
        public static final int sort_normal = 0x7f0200fe;
        public static final int ssdk_auth_title_back = 0x7f0200ff;
        public static final int ssdk_back_arr = 0x7f020100;
        public static final int ssdk_logo = 0x7f020101;
        public static final int ssdk_oks_ptr_ptr = 0x7f020102;
        public static final int ssdk_oks_yaoyiyao = 0x7f020103;
        public static final int ssdk_title_div = 0x7f020104;
        public static final int title_back = 0x7f020105;
        public static final int title_shadow = 0x7f020106;
        public static final int tv_left_select = 0x7f020107;
        public static final int tv_left_unselect = 0x7f020108;
        public static final int tv_middle_select = 0x7f020109;
        public static final int tv_middle_unselect = 0x7f02010a;
        public static final int tv_right_select = 0x7f02010b;
        public static final int tv_right_unselect = 0x7f02010c;
        public static final int warning_detail_bg = 0x7f02010d;
        public static final int warning_detail_time_bg = 0x7f02010e;
        public static final int white_point = 0x7f02010f;
        public static final int white_radius = 0x7f020110;
        public static final int widget_aqi_background_0 = 0x7f020111;
        public static final int widget_aqi_background_1 = 0x7f020112;
        public static final int widget_aqi_background_2 = 0x7f020113;
        public static final int widget_aqi_background_3 = 0x7f020114;
        public static final int widget_aqi_background_4 = 0x7f020115;
        public static final int widget_aqi_background_5 = 0x7f020116;
        public static final int widget_aqi_background_6 = 0x7f020117;
        public static final int widget_aqi_bg_1 = 0x7f020118;
        public static final int widget_aqi_bg_1_night = 0x7f020119;
        public static final int widget_aqi_bg_2 = 0x7f02011a;
        public static final int widget_aqi_bg_2_night = 0x7f02011b;
        public static final int widget_aqi_bg_3 = 0x7f02011c;
        public static final int widget_aqi_bg_3_night = 0x7f02011d;
        public static final int widget_aqi_bg_4 = 0x7f02011e;
        public static final int widget_aqi_bg_4_night = 0x7f02011f;
        public static final int widget_aqi_bg_5 = 0x7f020120;
        public static final int widget_aqi_bg_5_night = 0x7f020121;
        public static final int widget_aqi_bg_6 = 0x7f020122;
        public static final int widget_aqi_bg_6_night = 0x7f020123;
        public static final int widget_aqi_bg_rain_1 = 0x7f020124;
        public static final int widget_aqi_bg_rain_1_night = 0x7f020125;
        public static final int widget_aqi_bg_rain_2 = 0x7f020126;
        public static final int widget_aqi_bg_rain_2_night = 0x7f020127;
        public static final int widget_aqi_bg_snow = 0x7f020128;
        public static final int widget_aqi_bg_snow_night = 0x7f020129;
        public static final int widget_fazefog_alert_1 = 0x7f02012a;
        public static final int widget_fazefog_alert_2 = 0x7f02012b;
        public static final int widget_fazefog_alert_3 = 0x7f02012c;
        public static final int widget_preview_image = 0x7f02012d;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f090000;
        public static final int activity_vertical_margin = 0x7f090001;
        public static final int btn_area_height = 0x7f090002;
        public static final int com_edittext_h1 = 0x7f090003;
        public static final int com_font_h1 = 0x7f090004;
        public static final int com_font_h2 = 0x7f090005;
        public static final int com_font_h3 = 0x7f090006;
        public static final int com_font_h4 = 0x7f090007;
        public static final int com_font_h5 = 0x7f090008;
        public static final int com_font_h6 = 0x7f090009;
        public static final int com_font_special = 0x7f09000a;
        public static final int com_icon_margin = 0x7f09000b;
        public static final int com_listview_marginleft = 0x7f09000c;
        public static final int com_listview_padding = 0x7f09000d;
        public static final int com_listviewdiv_height = 0x7f09000e;
        public static final int com_listviewitem_padding = 0x7f09000f;
        public static final int com_listviewitem_padding_2 = 0x7f090010;
        public static final int com_loginedittext_paddingleft = 0x7f090011;
        public static final int com_loginedittext_paddingtop = 0x7f090012;
        public static final int com_movepoint_h1 = 0x7f090013;
        public static final int com_nav_margin = 0x7f090014;
        public static final int com_nav_marginleft = 0x7f090015;
        public static final int com_nav_paddingright = 0x7f090016;
        public static final int com_searchbox_h1 = 0x7f090017;
        public static final int com_taskbar_h1 = 0x7f090018;
        public static final int com_thumb_height = 0x7f090019;
        public static final int com_thumb_width = 0x7f09001a;
        public static final int com_titlebar_h1 = 0x7f09001b;
        public static final int com_titlebar_h2 = 0x7f09001c;
        public static final int com_titlebar_margin = 0x7f09001d;
        public static final int com_titlebar_padding = 0x7f09001e;
        public static final int contenttext_size = 0x7f09001f;
        public static final int detail_listview_dividerHeight = 0x7f090020;
        public static final int detail_listview_margin = 0x7f090021;
        public static final int eis_edittext_width = 0x7f090022;
        public static final int eis_list_item_height = 0x7f090023;
        public static final int eis_title_height = 0x7f090024;
        public static final int eos_list_item_height = 0x7f090025;
        public static final int eos_title_height = 0x7f090026;
        public static final int flow_list_item_height = 0x7f090027;
        public static final int flow_list_item_height_lower = 0x7f090028;
        public static final int flow_list_item_title_height = 0x7f090029;
        public static final int flow_title_height = 0x7f09002a;
        public static final int font_large = 0x7f09002b;
        public static final int font_middle = 0x7f09002c;
        public static final int font_small = 0x7f09002d;
        public static final int footer_height = 0x7f09002e;
        public static final int footer_padding = 0x7f09002f;
        public static final int form_listviewitem_margin = 0x7f090030;
        public static final int form_special_font = 0x7f090031;
        public static final int formlistviewitem_height = 0x7f090032;
        public static final int gl_edittext_height = 0x7f090033;
        public static final int gl_fillparent_margin = 0x7f090034;
        public static final int header_height = 0x7f090035;
        public static final int height_android_sys_top = 0x7f090036;
        public static final int height_app_top_title = 0x7f090037;
        public static final int height_listview_single_item = 0x7f090038;
        public static final int height_navigation__title = 0x7f090039;
        public static final int hjs_font_large = 0x7f09003a;
        public static final int hjs_font_larger = 0x7f09003b;
        public static final int hjs_font_middle = 0x7f09003c;
        public static final int hjs_font_small = 0x7f09003d;
        public static final int home_listview_dividerHeight = 0x7f09003e;
        public static final int home_listview_margin = 0x7f09003f;
        public static final int list_item_height = 0x7f090040;
        public static final int login_text_edit_spacing = 0x7f090041;
        public static final int main_font_size = 0x7f090042;
        public static final int mainframe_font_size = 0x7f090043;
        public static final int mainframe_menu_height = 0x7f090044;
        public static final int mainframe_title_font_size = 0x7f090045;
        public static final int mainframe_title_height = 0x7f090046;
        public static final int mapWindowRadius = 0x7f090047;
        public static final int margin_10px = 0x7f090048;
        public static final int margin_20px = 0x7f090049;
        public static final int margin_24px = 0x7f09004a;
        public static final int margin_40px = 0x7f09004b;
        public static final int margin_listview_item_icon_left_to_screen = 0x7f09004c;
        public static final int margin_listview_item_icon_right_to_widget = 0x7f09004d;
        public static final int margin_radio_checkbox_right_to_screen = 0x7f09004e;
        public static final int margin_radio_checkbox_to_textview = 0x7f09004f;
        public static final int margin_textview_left_to_screen = 0x7f090050;
        public static final int margin_widget_left_to_screen = 0x7f090051;
        public static final int mf_bigger_textsize = 0x7f090052;
        public static final int mf_list_title_height = 0x7f090053;
        public static final int mf_menu_height = 0x7f090054;
        public static final int mf_padding = 0x7f090055;
        public static final int mf_smaller_textsize = 0x7f090056;
        public static final int mf_title_height = 0x7f090057;
        public static final int normal_font_size = 0x7f090058;
        public static final int padding = 0x7f090059;
        public static final int padding_button_left = 0x7f09005a;
        public static final int padding_screen_left = 0x7f09005b;
        public static final int padding_screen_right = 0x7f09005c;
        public static final int padding_textview_left = 0x7f09005d;
        public static final int pms_home_height = 0x7f09005e;
        public static final int pom_item_height = 0x7f09005f;
        public static final int rank_city = 0x7f090060;
        public static final int rank_ranking = 0x7f090061;
        public static final int rank_title = 0x7f090062;
        public static final int rank_value = 0x7f090063;
        public static final int row_margin = 0x7f090064;
        public static final int sc_margin_bottom = 0x7f090065;
        public static final int setting_buttong_margin_bottom = 0x7f090066;
        public static final int sh_adapter_paddingleft = 0x7f090067;
        public static final int sh_adapter_paddingright = 0x7f090068;
        public static final int sh_content_paddingbottom = 0x7f090069;
        public static final int sh_content_paddingleft = 0x7f09006a;
        public static final int sh_content_paddingright = 0x7f09006b;
        public static final int sh_listview_textsize = 0x7f09006c;
        public static final int sh_listviewitem_height = 0x7f09006d;
        public static final int sh_titlebar_h2 = 0x7f09006e;
        public static final int sh_titlebar_h3 = 0x7f09006f;
        public static final int shadow_width = 0x7f090070;
        public static final int slidingmenu_offset = 0x7f090071;
        public static final int text_paddingLeft = 0x7f090072;
        public static final int text_size_22 = 0x7f090073;
        public static final int text_size_30 = 0x7f090074;
        public static final int text_size_80 = 0x7f090075;
        public static final int width_button_a_half_line = 0x7f090076;
        public static final int width_button_a_line = 0x7f090077;
        public static final int width_button_a_third_line = 0x7f090078;
        public static final int width_listview_icon_left = 0x7f090079;
        public static final int width_navigation_item = 0x7f09007a;
        public static final int width_navigation_item_image = 0x7f09007b;
        public static final int width_navigation_total = 0x7f09007c;
        public static final int width_tab_a_half_line = 0x7f09007d;
        public static final int width_tab_a_quarter_line = 0x7f09007e;
        public static final int width_tab_a_third_line_center = 0x7f09007f;
        public static final int width_tab_a_third_line_side = 0x7f090080;
        public static final int wode_account_margin_bottom = 0x7f090081;
        public static final int wode_account_margin_left = 0x7f090082;
        public static final int wode_account_margin_right = 0x7f090083;
        public static final int wode_account_margin_top = 0x7f090084;
        public static final int wode_account_padding_bottom = 0x7f090085;
        public static final int wode_account_padding_left = 0x7f090086;
        public static final int wode_account_padding_right = 0x7f090087;
        public static final int wode_account_padding_top = 0x7f090088;
        public static final int wode_et_divider = 0x7f090089;
        public static final int wode_et_margin_top = 0x7f09008a;
        public static final int wode_et_padding_bottom = 0x7f09008b;
        public static final int wode_et_padding_left = 0x7f09008c;
        public static final int wode_et_padding_right = 0x7f09008d;
        public static final int wode_et_padding_top = 0x7f09008e;
        public static final int wode_margin_left = 0x7f09008f;
        public static final int wode_margin_right = 0x7f090090;
        public static final int wode_portrait_margin_bottom = 0x7f090091;
        public static final int wode_portrait_margin_top = 0x7f090092;
        public static final int wode_view_margin_top = 0x7f090093;
    }

    public static final class color {
        public static final int actionbar_line_color = 0x7f080000;
        public static final int aqidetail_horizontalline = 0x7f080001;
        public static final int aqidetail_severe_pollution = 0x7f080002;
        public static final int background_tab_pressed = 0x7f080003;
        public static final int bg_color = 0x7f080004;
        public static final int black_overlay = 0x7f080005;
        public static final int child_monitor_name = 0x7f080006;
        public static final int child_monitor_title = 0x7f080007;
        public static final int city_add_name_bg = 0x7f080008;
        public static final int city_add_name_color = 0x7f080009;
        public static final int com_actionbar_color = 0x7f08000a;
        public static final int com_bg_color = 0x7f08000b;
        public static final int com_black_color = 0x7f08000c;
        public static final int com_darkgray_color = 0x7f08000d;
        public static final int com_divline_color = 0x7f08000e;
        public static final int com_gray_color = 0x7f08000f;
        public static final int com_green_color = 0x7f080010;
        public static final int com_lightgray_color = 0x7f080011;
        public static final int com_lighttransparent_color = 0x7f080012;
        public static final int com_listitemselect_color = 0x7f080013;
        public static final int com_red_color = 0x7f080014;
        public static final int com_transparent_color = 0x7f080015;
        public static final int com_transparentbg_color = 0x7f080016;
        public static final int com_white_color = 0x7f080017;
        public static final int contents_text = 0x7f080018;
        public static final int default_bg_color = 0x7f080019;
        public static final int drawline_color = 0x7f08001a;
        public static final int drawline_zone_color = 0x7f08001b;
        public static final int encode_view = 0x7f08001c;
        public static final int exp_nav_warmcolor = 0x7f08001d;
        public static final int form_bg_color = 0x7f08001e;
        public static final int form_commoncolor = 0x7f08001f;
        public static final int form_divline_color = 0x7f080020;
        public static final int form_specialcolor = 0x7f080021;
        public static final int gray_ligth = 0x7f080022;
        public static final int grgray = 0x7f080023;
        public static final int half_transparent = 0x7f080024;
        public static final int header = 0x7f080025;
        public static final int help_button_view = 0x7f080026;
        public static final int help_view = 0x7f080027;
        public static final int historyline_divder_color = 0x7f080028;
        public static final int hjs_function_background_color = 0x7f080029;
        public static final int hjs_function_text_color = 0x7f08002a;
        public static final int hjs_honrizontalline_color = 0x7f08002b;
        public static final int hjs_location_color = 0x7f08002c;
        public static final int hjs_time_color = 0x7f08002d;
        public static final int hjsxq_location_color = 0x7f08002e;
        public static final int home_update_time_color = 0x7f08002f;
        public static final int nav_home_background = 0x7f080030;
        public static final int nav_home_weather_color = 0x7f080031;
        public static final int possible_result_points = 0x7f080032;
        public static final int pull_to_refresh_background = 0x7f080033;
        public static final int quality_color_0 = 0x7f080034;
        public static final int quality_color_1 = 0x7f080035;
        public static final int quality_color_2 = 0x7f080036;
        public static final int quality_color_3 = 0x7f080037;
        public static final int quality_color_4 = 0x7f080038;
        public static final int quality_color_5 = 0x7f080039;
        public static final int quality_color_6 = 0x7f08003a;
        public static final int rank_negative_rate_color = 0x7f08003b;
        public static final int rank_positive_rate_color = 0x7f08003c;
        public static final int rank_title = 0x7f08003d;
        public static final int result_image_border = 0x7f08003e;
        public static final int result_minor_text = 0x7f08003f;
        public static final int result_points = 0x7f080040;
        public static final int result_text = 0x7f080041;
        public static final int result_view = 0x7f080042;
        public static final int sbc_header_text = 0x7f080043;
        public static final int sbc_header_view = 0x7f080044;
        public static final int sbc_layout_view = 0x7f080045;
        public static final int sbc_list_item = 0x7f080046;
        public static final int sbc_page_number_text = 0x7f080047;
        public static final int sbc_snippet_text = 0x7f080048;
        public static final int setting_about_version_color = 0x7f080049;
        public static final int setting_divider_color = 0x7f08004a;
        public static final int sh_color1 = 0x7f08004b;
        public static final int sh_color2 = 0x7f08004c;
        public static final int sh_color3 = 0x7f08004d;
        public static final int sh_color4 = 0x7f08004e;
        public static final int sh_color5 = 0x7f08004f;
        public static final int sh_color6 = 0x7f080050;
        public static final int sh_grgray = 0x7f080051;
        public static final int sh_textviewvalue_h2color = 0x7f080052;
        public static final int share_text = 0x7f080053;
        public static final int share_view = 0x7f080054;
        public static final int status_text = 0x7f080055;
        public static final int status_view = 0x7f080056;
        public static final int text_clear_air_item = 0x7f080057;
        public static final int title_color = 0x7f080058;
        public static final int transparent = 0x7f080059;
        public static final int tv_option_blue = 0x7f08005a;
        public static final int viewfinder_frame = 0x7f08005b;
        public static final int viewfinder_laser = 0x7f08005c;
        public static final int viewfinder_mask = 0x7f08005d;
        public static final int widget_type_color = 0x7f08005e;
    }

    public static final class attr {
        public static final int EdgeFlag = 0x7f010026;
        public static final int EdgeSize = 0x7f010025;
        public static final int ShadowBottom = 0x7f010029;
        public static final int ShadowLeft = 0x7f010027;
        public static final int ShadowRight = 0x7f010028;
        public static final int SwipeBackLayoutStyle = 0x7f010000;
        public static final int behindOffset = 0x7f01001a;
        public static final int behindScrollScale = 0x7f01001c;
        /**
         * width of the sliding menu
         */
        public static final int behindWidth = 0x7f01001b;
        /**
         * May be a color value, in the form of "<code>#<i>rgb</i></code>",
         * "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         * "<code>#<i>aarrggbb</i></code>".
         */
        public static final int border_color = 0x7f010002;
        /**
         * Dimension is a dimension value, which is a float
         * followed by a unit suffix (px, dp, sp, in, mm, or pt).
         */
        public static final int border_width = 0x7f010001;
        /**
         * animator resource id for indicator change animation
         * <p>
         * May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int ci_animator = 0x7f010006;
        /**
         * animator resource id for indicator change animation(reverse)
         * <p>
         * May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int ci_animator_reverse = 0x7f010007;
        /**
         * <p>
         * May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int ci_drawable = 0x7f010008;
        /**
         * <p>
         * May be a reference to another resource, in the form
         * "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or a theme
         * attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int ci_drawable_unselected = 0x7f010009;
        /**
         * layout_gravity
         * <p>
         * Must be one or more (separated by '|') of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Constant</th>
         * <th>Value</th>
         * <th>Description</th>
         * </tr>
         * <tr><td><code>top</code></td><td>0x30</td><td></td></tr>
         * <tr><td><code>bottom</code></td><td>0x50</td><td></td></tr>
         * <tr><td><code>left</code></td><td>0x03</td><td></td></tr>
         * <tr><td><code>right</code></td><td>0x05</td><td></td></tr>
         * <tr><td><code>center_vertical</code></td><td>0x10</td><td></td></tr>
         * <tr><td><code>fill_vertical</code></td><td>0x70</td><td></td></tr>
         * <tr><td><code>center_horizontal</code></td><td>0x01</td><td></td></tr>
         * <tr><td><code>fill_horizontal</code></td><td>0x07</td><td></td></tr>
         * <tr><td><code>center</code></td><td>0x11</td><td></td></tr>
         * <tr><td><code>fill</code></td><td>0x77</td><td></td></tr>
         * <tr><td><code>clip_vertical</code></td><td>0x80</td><td></td></tr>
         * <tr><td><code>clip_horizontal</code></td><td>0x08</td><td></td></tr>
         * <tr><td><code>start</code></td><td>0x00800003</td><td></td></tr>
         * <tr><td><code>end</code></td><td>0x00800005</td><td></td></tr>
         * </table>
         */
        public static final int ci_gravity = 0x7f01000b;
        /**
         * height of indicator circle
         * <p>
         * Dimension is a dimension value, which is a float
         * followed by a unit suffix (px, dp, sp, in, mm, or pt).
         */
        public static final int ci_height = 0x7f010004;
        /**
         * space between indicator circle
         * <p>
         * Dimension is a dimension value, which is a float
         * followed by a unit suffix (px, dp, sp, in, mm, or pt).
         */
        public static final int ci_margin = 0x7f010005;
        /**
         * horizontal or vertical
         * <p>
         * Must be one of the following constant values.
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Constant</th>
         * <th>Value</th>
         * <th>Description</th>
         * </tr>
         * <tr><td><code>horizontal</code></td><td>0</td><td></td></tr>
         * <tr><td><code>vertical</code></td><td>1</td><td></td></tr>
         * </table>
         */
        public static final int ci_orientation = 0x7f01000a;
        /**
         * width of indicator circle
         * <p>
         * Dimension is a dimension value, which is a float
         * followed by a unit suffix (px, dp, sp, in, mm, or pt).
         */
        public static final int ci_width = 0x7f010003;
        public static final int dividerColor = 0x7f01000e;
        public static final int dividerPadding = 0x7f010011;
        public static final int fadeDegree = 0x7f010022;
        public static final int fadeEnabled = 0x7f010021;
        public static final int indicatorColor = 0x7f01000c;
        public static final int indicatorHeight = 0x7f01000f;
        public static final int mode = 0x7f010017;
        public static final int scrollOffset = 0x7f010013;
        public static final int selectorDrawable = 0x7f010024;
        public static final int selectorEnabled = 0x7f010023;
        public static final int shadowDrawable = 0x7f01001f;
        public static final int shadowWidth = 0x7f010020;
        public static final int shouldExpand = 0x7f010015;
        public static final int swipeActionLeft = 0x7f010032;
        public static final int swipeActionRight = 0x7f010033;
        public static final int swipeAnimationTime = 0x7f01002b;
        public static final int swipeBackView = 0x7f010030;
        public static final int swipeCloseAllItemsWhenMoveList = 0x7f01002e;
        public static final int swipeDrawableChecked = 0x7f010034;
        public static final int swipeDrawableUnchecked = 0x7f010035;
        public static final int swipeFrontView = 0x7f01002f;
        public static final int swipeMode = 0x7f010031;
        public static final int swipeOffsetLeft = 0x7f01002c;
        public static final int swipeOffsetRight = 0x7f01002d;
        public static final int swipeOpenOnLongPress = 0x7f01002a;
        public static final int tabBackground = 0x7f010014;
        public static final int tabPaddingLeftRight = 0x7f010012;
        public static final int textAllCaps = 0x7f010016;
        public static final int touchModeAbove = 0x7f01001d;
        public static final int touchModeBehind = 0x7f01001e;
        public static final int underlineColor = 0x7f01000d;
        public static final int underlineHeight = 0x7f010010;
        public static final int viewAbove = 0x7f010018;
        public static final int viewBehind = 0x7f010019;
    }

    public static final class animator {
        public static final int scale_with_alpha = 0x7f050000;
    }

    public static final class anim {
        public static final int com_zoomin = 0x7f040000;
        public static final int com_zoomout = 0x7f040001;
        public static final int fade_ins = 0x7f040002;
        public static final int indicator_no_animator = 0x7f040003;
        public static final int push_bottom_in = 0x7f040004;
        public static final int push_bottom_in_2 = 0x7f040005;
        public static final int push_bottom_out = 0x7f040006;
        public static final int push_down_in = 0x7f040007;
        public static final int push_fromleft_in = 0x7f040008;
        public static final int push_fromright_in = 0x7f040009;
        public static final int push_toleft_out = 0x7f04000a;
        public static final int push_top_in = 0x7f04000b;
        public static final int push_top_out = 0x7f04000c;
        public static final int push_toright_out = 0x7f04000d;
        public static final int push_up_in = 0x7f04000e;
        public static final int push_up_out = 0x7f04000f;
    }
}
