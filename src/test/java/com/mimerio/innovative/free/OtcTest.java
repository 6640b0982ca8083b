/*
 * Opens OtcDrugs from the search screen's drawer and checks its list of cases, each showing its
 * first image. It also checks the details screen a case opens: the numbered heading, four texts,
 * up to four images and the banner count. The second test covers a case whose image names match no
 * resource, where the list row and every details image fall back to the launcher icon.
 */
package com.mimerio.innovative.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtcTest {
    /**
     * Reaches the OTC screen through the drawer, as a user would, rather than building it
     * directly.
     */
    private static OtcDrugs openOtc() {
        SearchDrug search = Screens.startSearch();
        Screens.tapDrawerItem(search, "OTC cases");
        return Screens.startNext(search, OtcDrugs.class);
    }

    @Test
    public void casesListWithTheirFirstImageAndOpenTheirDetails() {
        OtcDrugs otc = openOtc();
        ListView list = otc.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Common cold", "Dry cough", "Minor burn", "Heartburn"), Screens.rows(list, R.id.txt_tread));
        // Each row shows the case's first image, taken from raw resources.
        assertEquals(R.raw.otc_cold, Screens.drawableRes(Screens.row(list, 0).findViewById(R.id.img_otc)));
        assertEquals(R.raw.otc_burn, Screens.drawableRes(Screens.row(list, 2).findViewById(R.id.img_otc)));
        assertEquals(1, Screens.bannerLoads());

        Screens.row(list, 0).performClick();
        DescraptionDataOtc details = Screens.startNext(otc, DescraptionDataOtc.class);
        // The heading numbers cases from 1, so row 0 is case 1.
        assertEquals("الحالة رقم (1)", Screens.text(details, R.id.id_case));
        assertEquals("Runny nose, sneezing and a mild sore throat for two days.", Screens.text(details, R.id.txt_description));
        assertEquals("Viral upper respiratory infection.", Screens.text(details, R.id.txt_diagnosis));
        assertEquals("Paracetamol for fever and a nasal decongestant for up to 7 days.", Screens.text(details, R.id.txt_treatment));
        assertEquals("Rest, drink fluids; see a doctor if fever lasts over 3 days.", Screens.text(details, R.id.txt_patient));
        assertEquals(R.raw.otc_cold, Screens.drawableRes(details.findViewById(R.id.imageView1)));
        assertEquals(R.raw.otc_cough, Screens.drawableRes(details.findViewById(R.id.imageView2)));
        // The cold case has two images, so the third view stays empty.
        assertNull(((ImageView) details.findViewById(R.id.imageView3)).getDrawable());
        assertEquals(2, Screens.bannerLoads());
    }

    @Test
    public void aCaseNamingNoExistingImageShowsTheLauncherIcon() {
        OtcDrugs otc = openOtc();
        ListView list = otc.findViewById(R.id.listView);
        // Heartburn names no existing image, so its row falls back to the launcher icon.
        assertEquals(R.mipmap.ic_launcher, Screens.drawableRes(Screens.row(list, 3).findViewById(R.id.img_otc)));

        Screens.row(list, 3).performClick();
        DescraptionDataOtc details = Screens.startNext(otc, DescraptionDataOtc.class);
        assertEquals("الحالة رقم (4)", Screens.text(details, R.id.id_case));
        // On this case's details screen all four image views show the icon, unlike the cold case,
        // where unused slots stay empty.
        for (int id : new int[] {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4}) {
            assertEquals(R.mipmap.ic_launcher, Screens.drawableRes(details.findViewById(id)));
        }
    }
}
