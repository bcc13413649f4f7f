/*
 * Builds the one detail line of a social-media record: the first known site whose name string
 * appears in data1 supplies its prefix string, which goes before data2. With no matching site,
 * data2 stands alone.
 */
package com.lorronia.nfcreaderplus.activities

import models.RecordDetails
import res.StringResources

/** data1 names the site, data2 is the profile link, shown behind the site's prefix as the history shows it. */
class SocialMediaDataDetailsActivity : RecordDetailsActivity() {
    override fun lines(details: RecordDetails): List<String> {
        val sites = listOf(
            StringResources.firstSocialSiteName to StringResources.firstSocialSitePrefix,
            StringResources.secondSocialSiteName to StringResources.secondSocialSitePrefix,
            StringResources.thirdSocialSiteName to StringResources.thirdSocialSitePrefix
        )
        val prefix = sites.firstOrNull { details.data1.contains(getString(it.first)) }?.let { getString(it.second) }
        return listOf((prefix ?: "") + details.data2)
    }
}
