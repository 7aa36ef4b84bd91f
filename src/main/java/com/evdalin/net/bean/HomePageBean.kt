/*
 * Holds the home page's banner list and column list, both lateinit, so reading either one before
 * it is assigned throws UninitializedPropertyAccessException.
 */
package com.evdalin.net.bean

class HomePageBean {
    lateinit var banner: ArrayList<HomePageBanner>
    lateinit var tab_column: ArrayList<HomePageColumn>

    companion object {

        // Builds a sample page by assigning both lists and then adding five default banners and
        // six default columns, so callers get a fully set bean without a server reply.
        fun createTestData(): HomePageBean {
            val bean = HomePageBean()
            bean.banner = ArrayList()
            bean.banner.add(HomePageBanner())
            bean.banner.add(HomePageBanner())
            bean.banner.add(HomePageBanner())
            bean.banner.add(HomePageBanner())
            bean.banner.add(HomePageBanner())


            bean.tab_column = ArrayList()
            bean.tab_column.add(HomePageColumn())
            bean.tab_column.add(HomePageColumn())
            bean.tab_column.add(HomePageColumn())
            bean.tab_column.add(HomePageColumn())
            bean.tab_column.add(HomePageColumn())
            bean.tab_column.add(HomePageColumn())

            return bean
        }

    }
}
