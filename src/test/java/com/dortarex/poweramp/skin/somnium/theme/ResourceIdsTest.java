/*
 * Walks every nested class of R by reflection and checks that each field's id resolves back to
 * package:type/field.
 */
package com.dortarex.poweramp.skin.somnium.theme;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest
{
    @Test
    public void everyIdOfRNamesItsResource() throws Exception
    {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getClasses())
        {
            for (Field field : type.getFields())
            {
                String name = R.class.getPackage().getName() + ":" + type.getSimpleName() + "/" + field.getName();
                // getResourceName throws for an id absent from the table, so an unknown id fails
                // as well.
                assertEquals(name, resources.getResourceName(field.getInt(null)));
            }
        }
    }
}
