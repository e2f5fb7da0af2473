/*
 * A test ties EM_MaterialStepper to a four-page AHViewPager and sets the step count from the
 * pages. It moves the pager and also calls onPageSelected by hand. The current step follows the
 * page, Complete moves it to the step count, and Reset moves it back to 0.
 */
package ir.taldarex.MaterialStepper;

import static org.junit.Assert.assertEquals;

import android.view.View;

import anywheresoftware.b4a.BA;

import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

import com.cylavik.stickers.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial's step indicator (amozesh): it follows the pager, also when fed its events by hand. */
@RunWith(RobolectricTestRunner.class)
public class EM_MaterialStepperTest {
    @Test
    public void l18FollowsThePages() {
        BA ba = Device.host(getClass());
        AHPageContainer pages = new AHPageContainer();
        pages.Initialize(ba);
        for (int i = 0; i < 4; i++)
            pages.AddPage(new View(ba.activity), "");
        AHViewPager pager = new AHViewPager();
        pager.Initialize2(ba, pages, "ViewPager");
        // The pager is attached as the activity's content before the stepper is linked to it.
        ba.activity.setContentView(pager.getObject());
        EM_MaterialStepper stepper = new EM_MaterialStepper();
        stepper.Initialize(ba, "");
        // SetViewPager takes the Android ViewPager from getObject(), not the AHViewPager wrapper.
        stepper.SetViewPager(pager.getObject());
        // The step count comes from the container, so four pages give four steps.
        stepper.setStepCount(pages.getCount());
        stepper.setCirclePaint(0xff00ff00);

        pager.setCurrentPage(2);
        // Calling onPageSelected by hand with the same index leaves the current step at 2.
        stepper.onPageSelected(2);
        assertEquals(2, stepper.getCurrentStep());
        assertEquals(4, stepper.getStepCount());
        // Complete sets the current step to the step count, 4, which is one past the last page
        // index of 3.
        stepper.Complete();
        assertEquals(4, stepper.getCurrentStep());
        stepper.Reset();
        assertEquals(0, stepper.getCurrentStep());
    }
}
