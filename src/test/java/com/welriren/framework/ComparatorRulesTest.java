/*
 * Checks the framework comparators, each built from a field path string and an ascending flag.
 * Three Bean objects are sorted by model.title, model.count and model.price in turn, and the order
 * of their titles is compared after each sort. A separate case checks that a null price compares
 * as equal to a real one.
 */
package com.welriren.framework;

import static org.junit.Assert.assertEquals;

import com.welriren.framework.ui.utils.collections.ComparatorDouble;
import com.welriren.framework.ui.utils.collections.ComparatorInteger;
import com.welriren.framework.ui.utils.collections.ComparatorString;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The list sorts (by name, count, price) read fields by name, also through a nested field.
 */
public class ComparatorRulesTest {

    /**
     * Its public fields are the names the path strings refer to.
     */
    public static class Model {
        public String title;
        public Integer count;
        public Double price;

        Model(String title, Integer count, Double price) {
            this.title = title;
            this.count = count;
            this.price = price;
        }
    }

    public static class Bean {
        /**
         * Wrapping Model here makes the paths two levels deep, such as "model.title".
         */
        public Model model;

        Bean(Model model) {
            this.model = model;
        }
    }

    /**
     * Reduces a sorted list to its titles so one assertEquals checks the whole order.
     */
    private static List<String> titles(List<Bean> beans) {
        List<String> result = new ArrayList<>();
        for (Bean bean : beans) {
            result.add(bean.model.title);
        }
        return result;
    }

    @Test
    public void sortsByNestedFieldsBothWays() {
        List<Bean> beans = new ArrayList<>(Arrays.asList(
                new Bean(new Model("Denizli", 2, 3.5)),
                new Bean(new Model("Çorum", 10, 1.25)),
                new Bean(new Model("Bursa", 1, 2.0))));

        // Turkish order puts Ç between B and D.
        Collections.sort(beans, new ComparatorString<Bean>("model.title", true));
        assertEquals(Arrays.asList("Bursa", "Çorum", "Denizli"), titles(beans));

        // false sorts descending. The counts 10, 2 and 1 give Çorum, Denizli, Bursa.
        Collections.sort(beans, new ComparatorInteger<Bean>("model.count", false));
        assertEquals(Arrays.asList("Çorum", "Denizli", "Bursa"), titles(beans));

        // The prices 1.25, 2.0 and 3.5 in ascending order give Çorum, Bursa, Denizli.
        Collections.sort(beans, new ComparatorDouble<Bean>("model.price", true));
        assertEquals(Arrays.asList("Çorum", "Bursa", "Denizli"), titles(beans));
    }

    @Test
    public void missingPriceCountsAsEqual() {
        ComparatorDouble<Model> comparator = new ComparatorDouble<>("price", true);
        // A null on either side yields 0, so such items keep no fixed place relative to priced
        // ones.
        assertEquals(0, comparator.compare(new Model("a", 1, null), new Model("b", 2, 9.0)));
    }
}
