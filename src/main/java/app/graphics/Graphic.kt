package app.graphics

/** The graphic of the scanner's header (LambdaDispatcher kind 10, [app.scanner.ScannerLabels.header]); nothing reads a member. */
interface Graphic
