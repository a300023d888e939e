package app.scan

import androidx.compose.runtime.Composable
import app.scanner.scanAddressTool

/** The address scanner's card; [onScan] opens the camera. */
@Composable
fun ScanSection(onScan: () -> Unit) = scanAddressTool(onScan)
