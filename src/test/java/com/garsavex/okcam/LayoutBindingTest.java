/*
 * Checks under Robolectric that each layout the data-binding mapper recognises inflates into the
 * generated BindingImpl class named after it, with every public view or nested-binding field
 * filled in. It reads the R.layout fields by reflection and keeps only those whose id the mapper
 * returns for the tag "layout/<name>_0". For each one it derives the expected class name, inflates
 * the layout, then walks the binding's class chain looking for empty fields. Every problem is
 * collected rather than thrown, so one run reports all broken layouts together.
 */
package com.garsavex.okcam;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** Every layout the mapper knows inflates into its BindingImpl with each view of the binding found. */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Wraps the application in the app theme so theme attributes used by the layouts resolve
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> faults = new ArrayList<>();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            int id = layout.getInt(null);
            // A layout counts only when the mapper gives back its own id for "layout/<name>_0";
            // all others are skipped and not counted.
            if (mapper.getLayoutId("layout/" + name + "_0") != id) continue;
            mapped++;
            StringBuilder cls = new StringBuilder("com.garsavex.okcam.databinding.");
            for (String part : name.split("_")) {
                // Turns snake_case into PascalCase, so fragment_mine becomes FragmentMine and the
                // expected class is com.garsavex.okcam.databinding.FragmentMineBindingImpl.
                cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
                if (binding == null || !binding.getClass().getName().equals(cls + "BindingImpl")) {
                    faults.add(name + ": binding " + binding);
                    continue;
                }
                // Walks from the Impl up to, but not including, ViewDataBinding, so the fields of
                // the generated superclass are checked as well.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        boolean part = View.class.isAssignableFrom(f.getType())
                                || ViewDataBinding.class.isAssignableFrom(f.getType());
                        // A public view field left null means no view with that id was found in
                        // the inflated layout.
                        if (part && Modifier.isPublic(f.getModifiers()) && f.get(binding) == null) {
                            faults.add(name + ": no view for " + f.getName());
                        }
                    }
                }
            } catch (Throwable e) {
                faults.add(name + ": " + e);
            }
        }
        // Pins the number of mapped layouts, so adding a layout to data binding or dropping one
        // also fails here.
        assertEquals(53, mapped);
        // Comparing against the empty string puts every collected fault, one per line, into the
        // failure message.
        assertEquals("", String.join("\n", faults));
    }
}
