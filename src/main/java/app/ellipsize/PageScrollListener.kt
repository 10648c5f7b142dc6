package app.ellipsize

/** What a ScrollRecycleView is told of its scrolling through; the page organiser's is OrganizeScrollListener. */
interface PageScrollListener
