package app.ui

import android.content.Context

/** The licences of the bundled fonts, and a reader for their texts. */
object FontLicenses {
  /**
   * readLicenseText opens each asset path from the assets root and fails with an IOException if
   * the file is absent. license falls back to the declared default.
   */
  val LICENSES = listOf(
      FontLicense(
          "Martian Mono",
          "Copyright 2021 The Martian Mono Project Authors",
          "Static instances cut from the variable font in google/fonts at widths 87.5, 100 and 112.5.",
          "https://github.com/evilmartians/mono",
          "licenses/martian-mono-ofl.txt"
      ),
      FontLicense(
          "IBM Plex Sans",
          "Copyright © 2017 IBM Corp. with Reserved Font Name " + "\"Plex\"",
          "IBM's static Regular, Medium, SemiBold and Bold, unmodified, from the @ibm/plex-sans 1.1.0 release.",
          "https://github.com/IBM/plex",
          "licenses/ibm-plex-sans-ofl.txt"
      ),
  )

  /** The licences, under the name the licence list reads. */
  val items: List<FontLicense> get() = LICENSES

  /** Reads the whole licence text from [license]'s asset as UTF-8. */
  fun readLicenseText(context: Context, license: FontLicense): String = context.assets.open(license.asset).bufferedReader().use { it.readText() }
}
